// Small working replacement for the library's collection helpers: the single-element list.
package c5;

import java.util.Collections;
import java.util.List;

abstract class m_2 {
    public static List b(Object element) {
        return Collections.singletonList(element);
    }
}
