/*
 * Groups static list and iterable helpers behind one public abstract class that holds no state.
 * Each method hands its arguments unchanged to a helper class in the same package and returns that
 * helper's result, so calls need no instance and no set order. The list helpers from n_2, whose
 * code is shown, handle the empty and one-element cases themselves.
 */
package c5;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class l_2 extends v_2 {

    public static List A(Iterable iterable, Iterable elements) {
        return v_2.A(iterable, elements);
    }

    public static List b(Object element) {
        return m_2.b(element);
    }

    public static List d() {
        return n_2.d();
    }

    /**
     * Returns the last valid index, computed by n_2.e as size minus one, so an empty list gives -1
     * and a three-element list gives 2.
     */
    public static int e(List list) {
        return n_2.e(list);
    }

    /**
     * An empty argument array yields the shared list from d() instead of a newly built one.
     */
    public static List f(Object... elements) {
        return n_2.f(elements);
    }

    /**
     * Result depends on size: empty gives d(), one element gives the list b() builds from that
     * element, and two or more return the very list passed in.
     */
    public static List g(List list) {
        return n_2.g(list);
    }

    /**
     * Never returns, because n_2.h always throws an ArithmeticException reporting index overflow.
     */
    public static void h() {
        n_2.h();
    }

    public static int i(Iterable iterable, int index) {
        return o_2.i(iterable, index);
    }

    public static boolean j(Collection collection, Iterable elements) {
        return s_2.j(collection, elements);
    }

    public static Object k(List list) {
        return s_2.k(list);
    }

    public static boolean l(Iterable iterable, Object element) {
        return v_2.l(iterable, element);
    }

    public static Appendable o(Iterable iterable, Appendable buffer, CharSequence separator,
                                            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, l5.l_2 transform,
                                            int mask, Object marker) {
        return v_2.o(iterable, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static String q(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                              int limit, CharSequence truncated, l5.l_2 transform, int mask, Object marker) {
        return v_2.q(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static Object r(List list) {
        return v_2.r(list);
    }

    public static Comparable s(Iterable iterable) {
        return v_2.s(iterable);
    }

    public static Object t(Iterable iterable) {
        return v_2.t(iterable);
    }

    public static List w(Iterable iterable) {
        return v_2.w(iterable);
    }

    public static Set z(Iterable iterable) {
        return v_2.z(iterable);
    }
}
