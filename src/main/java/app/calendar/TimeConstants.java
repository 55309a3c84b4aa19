/*
 * Milliseconds per second, stored as a mutable int rather than a constant.
 */
package app.calendar;

public abstract class TimeConstants {
    public static int secondMillis = 1000;
}
