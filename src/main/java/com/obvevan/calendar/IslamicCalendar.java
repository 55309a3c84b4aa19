/*
 * Converts Gregorian dates to Islamic dates and groups the days of one Gregorian month into
 * display rows. buildWeeks gives each day of the month a running day number from epochDay and
 * daysBeforeMonth, converts each date with toIslamic through Julian day numbers, and closes a row
 * whenever that number meets the remainder set in the constructor. configure replaces the cycle
 * values that epochDay and buildWeeks read, so it must run before buildWeeks to affect its result.
 */
package com.obvevan.calendar;

import app.calendar.CalendarNames;
import com.obvevan.calendar.DayData;

import java.util.ArrayList;
import java.util.List;

class IslamicCalendar {
    private int cycleBase = 1653,cycleLength = 255;
    private int firstDayOffset;
    private int[] cycleOffsets = {45325, 13527};

    private int daysInYear(int year) {
        return daysBeforeMonth(isLeapYear(year), 12);
    }

    private int daysBeforeMonth(boolean isLeap, int month) {
        int days = 0;
        // Adds the lengths of months 0 through month-1, so month 0 gives 0 and
        // daysBeforeMonth(true, 2) gives monthLengths[0] + 29.
        while (month > 0) {
            days += daysInMonth(isLeap, month - 1);
            month--;
        }
        return days;
    }

    private int epochDay(int year) {
        int i = 1, t = 0;
        // Years past cycleOffsets[1] skip the per-year loop for the first cycleOffsets[1] years
        // and start from the preset total cycleOffsets[0].
        if (year > cycleOffsets[1]) {
            t = cycleOffsets[0];
            i += cycleOffsets[1];
        }

        while (i <= year) {
            t += daysInYear(i);
            i++;
        }

        // From year 1582 on, 10 days are taken off the accumulated count.
        if (year >= 1582) t -= 10;
        return t;
    }

    private int daysInMonth(boolean isLeap, int month) {
        if (month != 1) return CalendarNames.monthLengths[month];
        return isLeap ? 29 : 28;
    }

    // Julian day of a Gregorian date
    private double toJulianDay(int y, int m, int d) {
        // Counts only the full years before y, and isLeapYear(y + 1) below restores the given
        // year. Trace for 2000-01-01: 1721424.5 + 729635 + 499 - 19 + 4 + 0 + 1 = 2451544.5.
        y--;
        return 1721424.5 + 365 * y + Math.floor(y / 4)
                - Math.floor(y / 100) + Math.floor(y / 400)
                + Math.floor((367 * m - 362) / 12
                + (m <= 2 ? 0 : (isLeapYear(y + 1) ? -1 : -2))
                + d);
    }

    private boolean isLeapYear(int y) {
        if (y > 1581) return isGregorianLeap(y);
        return isJulianLeap(y);
    }

    private boolean isJulianLeap(int y) {
        return y % 4 == 0;
    }

    private boolean isGregorianLeap(int y) {
        // 1900 fails l2 and l3, so it is not a leap year; 2000 passes l3; 2024 passes l1 and l2.
        boolean l1 = y % 4 == 0;
        boolean l2 = y % 100 != 0;
        boolean l3 = y % 400 == 0;
        return (l1 && l2) || l3;
    }

    // returns {year, month, day} in the Islamic calendar
    private int[] toIslamic(int gy, int gm, int gd) {
        int[] iDate = new int[3];
        double glT = Math.floor(toJulianDay(gy, gm, gd)) + 0.5;
        // Trace for 2000-01-01 with glT 2451544.5: iy = 1420, the year starts at 2451285.5, im =
        // ceil(230 / 29.5) + 1 = 9, and id = 2451544.5 - 2451521.5 + 1 = 24.
        double iy = Math.floor((30 * (glT - 1948439.5) + 10646) / 10631);
        double im = Math.min(12, Math.ceil((glT - (29 + islamicToJulian(iy, 1, 1))) / 29.5) + 1);
        double id = glT - islamicToJulian(iy, im, 1) + 1;
        iDate[0] = (int) iy;
        iDate[1] = (int) im;
        iDate[2] = (int) id;
        return iDate;
    }

    private double islamicToJulian(double iy, double im, double id) {
        return (id + Math.ceil(29.5 * (im - 1)) + (iy - 1) * 354
                + Math.floor((3 + (11 * iy)) / 30) + 1948439.5) - 1;
    }

    public WeekRow[] buildWeeks(int gy, int gm, List months) {
        int et, sd, ed, im, wn = 0, dc, dn, id, it;
        // Sized by cycleLength - 10, which must exceed 10. dn restarts at 0 for each row, so this
        // size limits how many days one row can hold.
        int[] days = new int[cycleLength - 10];
        String dayNums = "";
        WeekRow[] weeks = new WeekRow[6];
        ArrayList prevDays = new ArrayList();
        et = epochDay(gy - 1);
        im = gm - 1;
        sd = et + daysBeforeMonth(isLeapYear(gy), im) + 1;
        ed = sd + (dc = daysInMonth(isLeapYear(gy), im));
        dn = 0;
        for (int i = sd; i < ed; i++) {
            id = i - sd + 1;
            dayNums += id + " ";
            days[dn] = i % 5;
            DayData n = new DayData();
            n.islamicDate = toIslamic(gy, gm, id);
            prevDays.add(n);
            // Records the Islamic month of day 1 and of day dc, so the caller's list gains two
            // entries per call.
            if (id == 1 || id == dc) months.add(n.islamicDate[1]);
            dn++;
            // A row closes when the running day number modulo cycleLength - 10 equals
            // firstDayOffset. weeks has six slots, so at most five rows may close here before the
            // trailing row below.
            if (i % (cycleLength - 10) == firstDayOffset) {
                WeekRow tp = new WeekRow();
                tp.dayCount = dn;
                tp.labels = dayNums.split(" ");
                tp.weekIndex = wn;
                for (it = 0; it < dn; it++) tp.pasaranIndexes[it] = days[it];
                for (it = 0; it < prevDays.size(); it++) {
                    DayData day = (DayData) prevDays.get(it);
                    tp.lunarInfos[it] = new DayData(day.islamicDate);
                }
                prevDays.clear();
                weeks[wn] = tp;
                wn++;
                dn = 0;
                dayNums = "";
            }
        }
        // The trailing row is always stored, even when dn is 0. In that case "".split(" ") yields
        // one empty label, while "1 2 " yields {"1", "2"}.
        WeekRow tp = new WeekRow();
        tp.dayCount = dn;
        tp.labels = dayNums.split(" ");
        tp.weekIndex = wn;
        for (it = 0; it < dn; it++) tp.pasaranIndexes[it] = days[it];
        for (it = 0; it < prevDays.size(); it++) {
            DayData day = (DayData) prevDays.get(it);
            tp.lunarInfos[it] = day;
        }
        weeks[wn] = tp;
        return weeks;
    }

    public void configure(int calcMode, int weekLength) {
        this.cycleBase = calcMode;
        this.cycleLength = weekLength;
        this.cycleOffsets[0] = calcMode * weekLength + 441816;
        // weekLength must not be 0, or this division throws ArithmeticException.
        this.cycleOffsets[1] = 34272 / weekLength;
    }

    IslamicCalendar(int firstDayOfWeek) {
        firstDayOffset = firstDayOfWeek;
    }
}
