/*
 * Implements the list helpers that l_2 forwards to. Empty results route to one shared list read
 * from x_2.m, and each method that takes an argument first passes it with a label to m5.k_2.e.
 */
package c5;

import java.util.Collection;
import java.util.List;

abstract class n_2 extends m_2 {

    public static final Collection c(Object[] array) {
        m5.k_2.e(array, "<this>");
        return new d_2(array, false);
    }

    public static List d() {
        return x_2.m;
    }

    public static int e(List list) {
        m5.k_2.e(list, "<this>");
        return list.size() - 1;
    }

    public static List f(Object... elements) {
        m5.k_2.e(elements, "elements");
        return elements.length > 0 ? f_2.b(elements) : l_2.d();
    }

    public static List g(List list) {
        m5.k_2.e(list, "<this>");
        int size = list.size();
        if (size == 0) {
            return l_2.d();
        }
        if (size != 1) {
            return list;
        }
        // A one-element list is rebuilt through l_2.b, so callers get that result rather than
        // their own list.
        return l_2.b(list.get(0));
    }

    public static void h() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
