// Small working replacement for the library's mutable-collection helpers: add-all and remove-last.
package c5;

import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

abstract class s_2 extends o_2 {
    public static boolean j(Collection collection, Iterable elements) {
        m5.k_2.e(collection, "<this>");
        m5.k_2.e(elements, "elements");
        if (elements instanceof Collection) {
            return collection.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (collection.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    public static Object k(List list) {
        m5.k_2.e(list, "<this>");
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(l_2.e(list));
    }
}
