/*
 * Walks AlarmListActivity through listing the current month, paging forward and back, editing a
 * note through its dialog and sharing the month by mail.
 */
package com.obvevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.calendar.AlarmStore;
import app.calendar.ArrayIds;
import app.calendar.ScheduleItem;
import app.calendar.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {
    @Test
    public void listsShownMonthSavesAnEditAndSharesIt() {
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH), year = today.get(Calendar.YEAR);
        AlarmStore store = new AlarmStore(RuntimeEnvironment.getApplication());
        ScheduleItem note = new ScheduleItem();
        note.setDay(12);
        note.setMonth(month);
        note.setYear(year);
        note.setText("team lunch");
        // The row id returned by insert is reused as the list item id, so the click below
        // addresses this note.
        int id = (int) store.insert(note);

        AlarmListActivity screen = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        ListView list = screen.findViewById(ViewIds.alarmList);
        // The screen opens on the current month, which matches the note's month and year.
        assertEquals(1, list.getAdapter().getCount());

        screen.findViewById(ViewIds.nextButton).performClick();
        assertEquals(0, list.getAdapter().getCount());
        // An empty month shows the empty-text view instead of rows.
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.emptyText).getVisibility());

        screen.findViewById(ViewIds.previousButton).performClick();
        // Clicks position 0 with no view, passing the stored id, which opens the edit dialog.
        list.performItemClick(null, 0, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.noteInput)).setText("team lunch at noon");
        dialog.findViewById(ViewIds.okButton).performClick();
        // OK writes the edited text back to the store under the same id.
        assertEquals("team lunch at noon", store.findNoteById(id).getText());

        screen.findViewById(ViewIds.shareButton).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String monthName = screen.getResources().getStringArray(ArrayIds.monthNames)[month];
        // The subject combines a fixed prefix with the shown month's name and year, taken from the
        // same monthNames array as the list.
        assertEquals("Notes : " + monthName + " " + year, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.contains("12 " + monthName) && body.contains("team lunch at noon"));
    }
}
