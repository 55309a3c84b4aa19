/*
 * Follows app start from the splash screen into the main screen. It then checks that the current
 * month's page shows the month title and every day number, by collecting the text of all visible
 * TextViews in the page's view tree. The splash's recorded intent is passed on to MainActivity, so
 * the main screen starts the way it would after the splash.
 */
package com.obvevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.CalendarNames;
import app.calendar.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashLeadsToCurrentMonth() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash calls finish after starting the main screen, so it does not stay on the back
        // stack.
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> texts = new ArrayList<>();
        ViewPager pager = main.findViewById(ViewIds.mainPager);
        collect(((SectionPagerAdapter) pager.getAdapter()).getRegisteredFragment(pager.getCurrentItem()).getView(), texts);
        Calendar today = Calendar.getInstance();
        // monthNames is indexed by the zero-based Calendar month, for example index 2 for March,
        // and is joined with the year by one space. The collected texts are printed if the title
        // is missing.
        assertTrue(texts.toString(), texts.contains(CalendarNames.monthNames[today.get(Calendar.MONTH)] + " " + today.get(Calendar.YEAR)));
        // getActualMaximum gives 28 to 31 for the current month, so each of its days must appear
        // as text somewhere on the page.
        for (int day = 1; day <= today.getActualMaximum(Calendar.DAY_OF_MONTH); day++)
            assertTrue("day " + day, texts.contains(String.valueOf(day)));
    }

    /**
     * Walks depth first. A view that is not VISIBLE is skipped together with all its children, so
     * hidden or gone cells cannot satisfy a check.
     */
    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
