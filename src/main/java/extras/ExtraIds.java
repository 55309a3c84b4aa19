/*
 * Holds a single mutable static int, valueId, in an abstract holder.
 */
package extras;

public abstract class ExtraIds {
    public static int valueId = 2131820580;
}
