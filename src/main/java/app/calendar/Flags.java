/*
 * Holds a single final boxed Boolean that is always true.
 */
package app.calendar;

public abstract class Flags {
    public static final Boolean trueValue = true;
}
