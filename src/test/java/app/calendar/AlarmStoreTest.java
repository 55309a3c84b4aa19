/*
 * Checks AlarmStore's month and search queries against notes inserted through its own insert
 * method, on Robolectric's application context.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AlarmStoreTest {
    private final AlarmStore store = new AlarmStore(RuntimeEnvironment.getApplication());

    /**
     * Builds a note with only its date and text set, then stores it; the month is passed straight
     * to setMonth.
     */
    private void add(int day, int month, int year, String text) {
        ScheduleItem item = new ScheduleItem();
        item.setDay(day);
        item.setMonth(month);
        item.setYear(year);
        item.setText(text);
        store.insert(item);
    }

    @Test
    public void monthQueryKeepsThatMonthAndYearOrderedByDay() {
        add(20, 4, 2024, "late");
        add(3, 4, 2024, "early");
        add(10, 5, 2024, "next month");
        add(10, 4, 2023, "last year");
        // Of the four notes, only the two in month 4 of 2024 match, and they come back as day 3
        // then day 20 even though they were inserted in the opposite order.
        ArrayList<ScheduleItem> notes = store.getNotesForMonth(4, 2024);
        assertEquals(2, notes.size());
        assertEquals("early", notes.get(0).getText());
        assertEquals("late", notes.get(1).getText());
    }

    @Test
    public void searchFindsWordInsideText() {
        add(1, 0, 2024, "buy bread and milk");
        add(2, 0, 2024, "call mum");
        // Only the text containing "bread" matches, which shows a substring search rather than a
        // whole-text comparison.
        ArrayList<ScheduleItem> found = store.searchNotes("bread");
        assertEquals(1, found.size());
        assertEquals("buy bread and milk", found.get(0).getText());
    }
}
