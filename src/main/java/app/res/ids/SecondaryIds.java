/*
 * Holds a single mutable static int, valueId, in an abstract holder.
 */
package app.res.ids;

public abstract class SecondaryIds {
    public static int valueId = 2131165294;
}
