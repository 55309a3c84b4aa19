// Small working replacement for the library's iterable helpers: plus, contains, joinTo/joinToString,
// last, max, first, toList and toSet. The mask arguments pick defaults, as in the library's
// default-argument entry points (one bit per parameter, the receiver being bit 0).
package c5;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

abstract class v_2 extends s_2 {

    public static List A(Iterable iterable, Iterable elements) {
        m5.k_2.e(iterable, "<this>");
        m5.k_2.e(elements, "elements");
        ArrayList result = new ArrayList();
        l_2.j(result, iterable);
        l_2.j(result, elements);
        return result;
    }

    public static boolean l(Iterable iterable, Object element) {
        m5.k_2.e(iterable, "<this>");
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (element == null ? item == null : element.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public static Appendable o(Iterable iterable, Appendable buffer, CharSequence separator,
                               CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated,
                               l5.l_2 transform, int mask, Object marker) {
        if ((mask & 4) != 0) separator = ", ";
        if ((mask & 8) != 0) prefix = "";
        if ((mask & 16) != 0) postfix = "";
        if ((mask & 32) != 0) limit = -1;
        if ((mask & 64) != 0) truncated = "...";
        if ((mask & 128) != 0) transform = null;
        m5.k_2.e(iterable, "<this>");
        m5.k_2.e(buffer, "buffer");
        try {
            buffer.append(prefix);
            int count = 0;
            for (Object element : iterable) {
                if (++count > 1) {
                    buffer.append(separator);
                }
                if (limit >= 0 && count > limit) {
                    buffer.append(truncated);
                    break;
                }
                if (transform != null) {
                    buffer.append((CharSequence) transform.invoke(element));
                } else if (element == null || element instanceof CharSequence) {
                    buffer.append((CharSequence) element);
                } else if (element instanceof Character) {
                    buffer.append((Character) element);
                } else {
                    buffer.append(element.toString());
                }
            }
            buffer.append(postfix);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return buffer;
    }

    public static String q(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
                           int limit, CharSequence truncated, l5.l_2 transform, int mask, Object marker) {
        if ((mask & 2) != 0) separator = ", ";
        if ((mask & 4) != 0) prefix = "";
        if ((mask & 8) != 0) postfix = "";
        if ((mask & 16) != 0) limit = -1;
        if ((mask & 32) != 0) truncated = "...";
        if ((mask & 64) != 0) transform = null;
        return o(iterable, new StringBuilder(), separator, prefix, postfix, limit, truncated, transform, 0, null)
                .toString();
    }

    public static Object r(List list) {
        m5.k_2.e(list, "<this>");
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(l_2.e(list));
    }

    public static Comparable s(Iterable iterable) {
        m5.k_2.e(iterable, "<this>");
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Comparable max = (Comparable) iterator.next();
        while (iterator.hasNext()) {
            Comparable next = (Comparable) iterator.next();
            if (max.compareTo(next) < 0) {
                max = next;
            }
        }
        return max;
    }

    public static Object t(Iterable iterable) {
        m5.k_2.e(iterable, "<this>");
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(0);
        }
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    public static List w(Iterable iterable) {
        m5.k_2.e(iterable, "<this>");
        ArrayList list = new ArrayList();
        l_2.j(list, iterable);
        return l_2.g(list);
    }

    public static Set z(Iterable iterable) {
        m5.k_2.e(iterable, "<this>");
        LinkedHashSet set = new LinkedHashSet();
        l_2.j(set, iterable);
        if (set.isEmpty()) {
            return Collections.emptySet();
        }
        return set.size() == 1 ? Collections.singleton(set.iterator().next()) : set;
    }
}
