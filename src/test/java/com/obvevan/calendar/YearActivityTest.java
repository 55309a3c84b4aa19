/*
 * Covers the year screen from both ways in: opened from the main screen's month header, where
 * picking a month sends the main pager to that month, and opened alone, where a dialog of two
 * number pickers chooses a month and a year. Both return result code 2 with the choice in the
 * extras "Y" and "M". The year in "Y" is one less than the calendar year, the same offset the main
 * pager's page index uses.
 */
package com.obvevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.calendar.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class YearActivityTest {
    @Test
    public void pickedMonthOfYearPageComesBackToMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(ViewIds.mainPager);
        CalendarFragment page = (CalendarFragment) ((SectionPagerAdapter) pager.getAdapter()).getRegisteredFragment(pager.getCurrentItem());
        // Clicking the month header of the shown page starts YearActivity; the recorded intent is
        // used to build it below.
        page.getMonthView().getRoot().findViewById(ViewIds.monthHeader).performClick();
        Intent toYear = shadowOf(main).getNextStartedActivity();
        assertEquals(YearActivity.class.getName(), toYear.getComponent().getClassName());

        YearActivity year = Robolectric.buildActivity(YearActivity.class, toYear).setup().get();
        ViewPager years = year.findViewById(ViewIds.yearPager);
        // Year page index 2023 holds 2024, so a year page index is the year minus one.
        years.setCurrentItem(2023, false);
        ShadowLooper.idleMainLooper();
        GridView months = null;
        // The pager keeps neighbouring pages as children too, in no fixed order, so the 2024 page
        // is found by its title.
        for (int i = 0; i < years.getChildCount(); i++) {
            View child = years.getChildAt(i);
            if ("2024".equals(((TextView) child.findViewById(ViewIds.yearTitle)).getText().toString()))
                months = child.findViewById(ViewIds.yearGrid);
        }
        // Item 2 of the year grid is March, passed as both the position and the id.
        months.performItemClick(months.getChildAt(2), 2, 2);
        assertEquals(2, shadowOf(year).getResultCode());
        Intent result = shadowOf(year).getResultIntent();
        // Y carries the page index 2023, not the calendar year 2024.
        assertEquals(2023, result.getIntExtra("Y", -1));

        // Result code 2 with Y = 2023 and month 2 moves the main pager to 2023 * 12 + 2, which is
        // March 2024.
        shadowOf(main).receiveResult(toYear, 2, result);
        ShadowLooper.idleMainLooper();
        assertEquals(2023 * 12 + 2, pager.getCurrentItem());
        page = (CalendarFragment) ((SectionPagerAdapter) pager.getAdapter()).getRegisteredFragment(pager.getCurrentItem());
        assertEquals("March 2024", ((TextView) page.getMonthView().getRoot().findViewById(ViewIds.monthHeaderText)).getText().toString());
    }

    @Test
    public void pickerCancelStaysAndOkReturnsThePickedMonth() {
        YearActivity year = Robolectric.buildActivity(YearActivity.class).setup().get();
        year.findViewById(ViewIds.pickButton).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(ViewIds.valuePicker)).setValue(2030);
        // Cancel only closes the dialog: no result is set and the year screen stays open.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.negativeButton).performClick();
        assertFalse(year.isFinishing());

        year.findViewById(ViewIds.pickButton).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(ViewIds.itemPicker)).setValue(4);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(ViewIds.valuePicker)).setValue(2030);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        assertEquals(2, shadowOf(year).getResultCode());
        // The year goes out minus one, 2030 becoming 2029, to match the pager indexes; the month
        // goes out unchanged.
        assertEquals(2029, shadowOf(year).getResultIntent().getIntExtra("Y", -1));
        assertEquals(4, shadowOf(year).getResultIntent().getIntExtra("M", -1));
    }
}
