// Small working replacement for the library's array-backed list view (c5's listOf of several elements).
package c5;

import java.util.Arrays;
import java.util.List;

final class f_2 {
    static List b(Object[] array) {
        return Arrays.asList(array);
    }
}
