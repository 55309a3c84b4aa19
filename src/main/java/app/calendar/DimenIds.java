/*
 * Dimension resource ids: one raw integer and one named reference.
 */
package app.calendar;

public abstract class DimenIds {
    public static int dimenOne = 2131166017;

    public static int stopwatchText = R.dimen.stopwatch_text;
}
