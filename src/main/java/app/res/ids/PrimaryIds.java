/*
 * Holds a single mutable static int, valueId, in an abstract holder.
 */
package app.res.ids;

public abstract class PrimaryIds {
    public static int valueId = 2130969003;
}
