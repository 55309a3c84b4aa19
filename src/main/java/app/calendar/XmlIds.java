/*
 * Static holder of XML resource ids, including the preferences screen.
 */
package app.calendar;

/**
 * This is a non-final int, so it is read at use time and any class can reassign it.
 */
public abstract class XmlIds {
    public static int xmlOne = 2132017156;

    public static int preferences = R.xml.preferences;
}
