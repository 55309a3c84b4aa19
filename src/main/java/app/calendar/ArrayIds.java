/*
 * Static holder of the string-array resource ids read by the calendar screens, with several names
 * pointing at the same resource.
 */
package app.calendar;

/**
 * These fields are non-final, so reads are not inlined at compile time. Reassigning one changes
 * every later read.
 */
public abstract class ArrayIds {
    public static int arrayOne = 2130903040;
    public static int arrayTwo = 2130903041;
    public static int arrayThree = 2130903042;
    public static int arrayFour = 2130903043;
    public static int arrayFive = 2130903044;

    /**
     * dayNames and days hold the same id, and so do fullMonthNames, monthNames and months, so
     * either name loads the same array.
     */
    public static int dayNames = R.array.day_names;
    public static int days = R.array.day_names;
    public static int fullMonthNames = R.array.cn_months;
    public static int monthKeywords = R.array.month_keywords;
    public static int monthNames = R.array.cn_months;
    public static int months = R.array.cn_months;
    public static int months_short = R.array.months_short;
    public static int options = R.array.cn_viewmode_items;
}
