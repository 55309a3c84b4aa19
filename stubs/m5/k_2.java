// Small working replacement for the library's parameter check used by c5: a null parameter throws.
package m5;

public class k_2 {
    public static void e(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
