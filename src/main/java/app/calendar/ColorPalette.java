/*
 * Display settings shared through mutable statics: text and per-weekday colours for light and dark
 * styles, per-month colours, today's date, cell size and feature toggles. Any code can reassign
 * these, and every reader sees the latest value.
 */
package app.calendar;

public abstract  class ColorPalette {
    public static int lightStyleTextColor = 0xff000000;
    /**
     * -16777216 equals 0xff000000 (lightStyleTextColor) and -1 equals 0xffffffff
     * (darkStyleTextColor). Both arrays have eight entries, with matching first and last values.
     */
    public static int[] lightStyleDayColors = {-54784, -16777216, -16777216, -16777216, -16777216, -16777216, -16749672, -54784};
    public static int darkStyleTextColor = 0xffffffff;
    public static int[] darkStyleDayColors = {-54784, -1, -1, -1, -1, -1, -16749672, -54784};
    public static int[] monthColors = {
            -13331512,
            -7572481,
            -6596170,
            -6969946,
            -12627531,
            -812014,
            -14176672,
            -1618884,
            -11616550,
            -3124063,
            -2927616,
            -2905585
    };
    /**
     * These fields, through showFooter, have no initializer, so they read 0 or false until some
     * caller assigns them.
     */
    public static int firstDayOfWeek;
    public static int todayYear;
    public static int cellHeight;
    public static int cellWidth;
    public static int todayDay;
    public static int todayMonth;
    public static boolean showEvents;
    public static boolean showHijriMonths;
    public static boolean showPasaran;
    public static boolean showHijriDay;
    public static boolean showFooter;
    /**
     * dayTextSize and transitionStyle are the only non-colour settings given starting values.
     */
    public static int dayTextSize = 14;
    public static int transitionStyle = 5;
}
