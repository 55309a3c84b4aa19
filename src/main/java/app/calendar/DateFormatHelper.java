/*
 * Formats epoch milliseconds as date and time strings, and turns a day, month and year into
 * midnight milliseconds, all through one shared static Calendar. formatDayMonthYear,
 * formatLongDate and formatTime reuse that Calendar without creating it. So dayName,
 * refreshCalendar or toMillis must run at least once before them, or they throw
 * NullPointerException.
 */
package app.calendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class DateFormatHelper {
    private static Calendar calendar;
    public static String formatDayMonthYear(final long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        return new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime());
    }

    public static String formatLongDate(final long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        return new SimpleDateFormat("EEEE, dd MMM yyyy").format(calendar.getTime());
    }

    public static String dayName(final long timeMillis, final String[] dayNames) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Calendar.DAY_OF_WEEK runs from Sunday 1 to Saturday 7. For example,
        // Wednesday gives index 3.
        return dayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatTime(final long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        // hh is the 12-hour clock with no AM/PM marker, so 13:05:00 prints as 01:05:00.
        return new SimpleDateFormat("hh:mm:ss").format(calendar.getTime());
    }

    public static void refreshCalendar() {
        calendar = Calendar.getInstance();
    }

    /**
     * month is zero-based, like Calendar.MONTH, so toMillis(15, 0, y) gives midnight at the start
     * of 15 January of year y in the default time zone.
     */
    public static long toMillis(final int date, final int month, final int year) {
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DATE, date);
        calendar.set(Calendar.MONTH, month);
        // Forces the calendar to recompute its fields with the year already set
        calendar.get(Calendar.YEAR);
        return calendar.getTimeInMillis();
    }
}
