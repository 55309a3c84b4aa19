// Small working replacement for the library's collection helpers: size of a collection or a default.
package c5;

import java.util.Collection;

abstract class o_2 extends n_2 {
    public static int i(Iterable iterable, int defaultSize) {
        m5.k_2.e(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
