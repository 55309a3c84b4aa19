package app.calendar;

/**
 * This is a non-final int, so it is read at use time and any class can reassign it.
 */
public abstract class RawIds {
    public static int rawOne = 2132017156;

    public static int preferences = R.xml.preferences;
}
