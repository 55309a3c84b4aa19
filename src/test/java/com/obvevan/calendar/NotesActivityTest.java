/*
 * Drives the notes list screen: it shows the stored notes of the current month, pages between
 * months, and edits a note through a dialog. The note is inserted before the activity starts, so
 * the first query already finds it. After an edit, leaving the screen sets result code 100.
 */
package com.obvevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import app.calendar.ScheduleItem;
import app.calendar.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {
    @Test
    public void listsShownMonthAndSavesAnEdit() {
        Calendar today = Calendar.getInstance();
        AlarmStore store = new AlarmStore(RuntimeEnvironment.getApplication());
        ScheduleItem note = new ScheduleItem();
        note.setDay(7);
        note.setMonth(today.get(Calendar.MONTH));
        note.setYear(today.get(Calendar.YEAR));
        note.setText("pay rent");
        // insert returns the new row id. The same id is passed as the clicked item's id below so
        // the screen opens this very note.
        int id = (int) store.insert(note);

        NotesActivity screen = Robolectric.buildActivity(NotesActivity.class).setup().get();
        ListView list = screen.findViewById(ViewIds.notesList);
        // Only the one note of the shown month is listed.
        assertEquals(1, list.getAdapter().getCount());

        screen.findViewById(ViewIds.nextButton).performClick();
        // The next month has no notes, so the list is empty and the empty text is shown in its
        // place.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.emptyText).getVisibility());

        screen.findViewById(ViewIds.prevButton).performClick();
        // The view is null because the screen only needs the position and the id to open the note.
        list.performItemClick(null, 0, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.noteInput)).setText("pay rent today");
        dialog.findViewById(ViewIds.okButton).performClick();
        // The edit is written to the store when OK is pressed, before the screen is left.
        assertEquals("pay rent today", store.findNoteById(id).getText());
        screen.onBackPressed();
        // 100 is the code this screen returns to its caller after a change.
        assertEquals(100, shadowOf(screen).getResultCode());
    }
}
