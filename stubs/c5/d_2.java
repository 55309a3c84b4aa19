// Small working replacement for the library's read-only collection over an array.
package c5;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

final class d_2 extends AbstractCollection {
    private final Object[] values;
    private final boolean isVarargs;

    d_2(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }

    /**
     * Always copies, ignoring isVarargs; Kotlin returns a varargs Object[] uncopied.
     */
    @Override
    public Object[] toArray() {
        return Arrays.copyOf(values, values.length, Object[].class);
    }
}
