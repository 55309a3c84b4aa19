/*
 * Plain holder of one day's date as an int array. The no-argument constructor leaves the array
 * null.
 */
package com.obvevan.calendar;

/**
 * One day's Islamic date as {year, month, day}, attached to a week row by IslamicCalendar.
 */
class DayData
{
    int[] islamicDate;

    DayData()
    {
    }

    DayData(int[] islamicDate)
    {
        this.islamicDate = islamicDate;
    }
}
