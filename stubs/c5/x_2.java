// Small working replacement for the library's shared empty read-only list (c5's empty list).
package c5;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

final class x_2 extends AbstractList implements RandomAccess, Serializable {
    static final x_2 m = new x_2();

    private x_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
