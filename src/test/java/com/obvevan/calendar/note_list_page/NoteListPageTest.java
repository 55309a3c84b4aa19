/*
 * Tests the two note list screens, NoteListActivity and SearchNotesActivity. They cover the month,
 * year and date-range modes chosen from the title dialog, deleting and blanking notes, and a range
 * picker that survives recreation. Notes go into the store before a screen starts. The range
 * helpers find the DateRangePickerDialog by its "CnDatePicker" tag and feed days straight into its
 * start and end child fragments. texts forces a layout so the listed rows can be read, and it must
 * run before any row is clicked, because it creates the child views.
 */
package com.obvevan.calendar.note_list_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevan.calendar.input_note.InputNoteActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import app.calendar.AlarmStore;
import app.calendar.R;
import app.calendar.ScheduleItem;
import app.calendar.ViewIds;
import ui.calendar.DateRangePickerDialog;
import ui.calendar.EndDateFragment;
import ui.calendar.StartDateFragment;

@RunWith(RobolectricTestRunner.class)
public class NoteListPageTest {
    private final AlarmStore store = new AlarmStore(RuntimeEnvironment.getApplication());

    /**
     * Stores a note for a zero-based month through the shared store.
     */
    private void note(int day, int month, int year, String text) {
        ScheduleItem item = new ScheduleItem();
        item.setDay(day);
        item.setMonth(month);
        item.setYear(year);
        item.setText(text);
        store.insert(item);
    }

    private static String[] texts(RecyclerView list) {
        list.measure(0, 0);
        // A 5000-pixel-tall layout gives the RecyclerView room to bind every row as a child, so
        // child i matches adapter position i.
        list.layout(0, 0, 1000, 5000);
        String[] texts = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.getChildAt(i).findViewById(ViewIds.cn_tv_note_title)).getText().toString();
        }
        return texts;
    }

    /**
     * The title label opens a list dialog of modes. Index 1 is the year mode and index 2 opens the
     * range picker; the screen starts in month mode.
     */
    private static void pickMode(android.app.Activity page, int mode) {
        page.findViewById(R.id.title_label).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, mode, mode);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void monthModeListsTheMonthAndYearModeOrdersByDate() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // (month + 6) % 12 picks a month six away in the same year. For October (9) that is April
        // (3), which sorts before the current month in year mode.
        note(9, (month + 6) % 12, year, "other month");
        note(3, month, year, "this month");

        NoteListActivity page = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.note_list);
        assertEquals("[this month]", java.util.Arrays.toString(texts(list)));

        pickMode(page, 1);
        // In year mode the title shows just the year.
        assertEquals(String.valueOf(year), ((TextView) page.findViewById(R.id.title_label)).getText().toString());
        String[] expected = month < (month + 6) % 12
                ? new String[]{"this month", "other month"} : new String[]{"other month", "this month"};
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(texts(list)));
    }

    @Test
    public void pickedRangeListsOnlyNotesInsideIt() {
        note(1, 2, 2023, "before");
        note(10, 2, 2023, "inside");
        note(20, 2, 2023, "end day");
        note(21, 2, 2023, "after");

        SearchNotesActivity page = Robolectric.buildActivity(SearchNotesActivity.class).setup().get();
        // Picked in reverse order: From 20 Mar, To 5 Mar.
        pickRange(page, 2023, 2, 20, 5);

        RecyclerView list = page.findViewById(ViewIds.cn_rv_note_calendar);
        // The end day is included, while 1 March, before the start, and 21 March, after the end,
        // are left out.
        assertEquals("[inside, end day]", java.util.Arrays.toString(texts(list)));
    }

    private static void pickRange(androidx.fragment.app.FragmentActivity page, int year, int month, int from, int to) {
        pickMode(page, 2);
        // The range picker is a dialog fragment found by its tag.
        DateRangePickerDialog picker = (DateRangePickerDialog)
                page.getSupportFragmentManager().findFragmentByTag("CnDatePicker");
        for (Fragment child : picker.getChildFragmentManager().getFragments()) {
            if (child instanceof StartDateFragment) {
                ((StartDateFragment) child).onSelectedDayChange(null, year, month, from);
            }
        }
        for (Fragment child : picker.getChildFragmentManager().getFragments()) {
            // A to of 0 skips the end fragment, leaving its default end in place.
            if (to > 0 && child instanceof EndDateFragment) {
                ((EndDateFragment) child).onSelectedDayChange(null, year, month, to);
            }
        }
        // Confirm applies the range, and the idle lets the list reload.
        picker.getDialog().findViewById(ViewIds.confirmButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteInRangeModeFallsBackToMonthModeWithPaging() {
        note(10, 2, 2023, "gone");
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The note goes into the month before the current one, with January wrapping to December
        // of the previous year.
        note(4, month == 0 ? 11 : month - 1, month == 0 ? year - 1 : year, "last month");

        NoteListActivity page = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        pickRange(page, 2023, 2, 1, 31);
        RecyclerView list = page.findViewById(R.id.note_list);
        texts(list);
        // On this screen a plain click on a row asks to delete it, and OK in that dialog removes
        // the note.
        list.getChildAt(0).findViewById(ViewIds.cn_layout_note_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.okButton).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(store.findNoteByDate(10, 2, 2023));

        // After deleting in range mode the screen is back in month mode, where the month paging
        // buttons are shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.prev_button).getVisibility());
        page.findViewById(R.id.prev_button).performClick();
        assertEquals("[last month]", java.util.Arrays.toString(texts(list)));
        page.onBackPressed();
        // 100 is returned because a note was deleted.
        assertEquals(100, shadowOf(page).getResultCode());
    }

    @Test
    public void deleteOnTheSearchPageIsReportedOnBack() {
        note(2, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR), "old");
        SearchNotesActivity page = Robolectric.buildActivity(SearchNotesActivity.class).setup().get();
        RecyclerView list = page.findViewById(ViewIds.cn_rv_note_calendar);
        texts(list);
        // On the search screen a long click asks to delete.
        list.getChildAt(0).findViewById(ViewIds.cn_layout_note_item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.okButton).performClick();
        page.onBackPressed();
        assertEquals(100, shadowOf(page).getResultCode());
    }

    /**
     * Takes the editor intent the page started for a result, saves an empty note in that editor,
     * and delivers its result back to the page as onActivityResult would.
     */
    private static void blankInEditor(android.app.Activity page) {
        Intent edit = shadowOf(page).getNextStartedActivityForResult().intent;
        InputNoteActivity editor = Robolectric.buildActivity(InputNoteActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(ViewIds.noteEdit)).setText("");
        editor.findViewById(ViewIds.saveButton).performClick();
        shadowOf(page).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void noteBlankedInTheEditorLeavesBothPages() {
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        note(3, month, year, "call mum");
        NoteListActivity page = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.note_list);
        texts(list);
        // On this screen a long click opens the editor, the reverse of the search screen.
        list.getChildAt(0).findViewById(ViewIds.cn_layout_note_item).performLongClick();
        blankInEditor(page);
        assertEquals(0, list.getAdapter().getItemCount());
        // Once its only note is blanked, the list is empty and the empty hint shows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_hint).getVisibility());

        note(4, month, year, "water plants");
        note(5, month, year, "feed cat");
        SearchNotesActivity search = Robolectric.buildActivity(SearchNotesActivity.class).setup().get();
        list = search.findViewById(ViewIds.cn_rv_note_calendar);
        texts(list);
        // The search list is ordered by day, so row 0 is the 4th and a click opens it in the
        // editor.
        list.getChildAt(0).findViewById(ViewIds.cn_layout_note_item).performClick();
        blankInEditor(search);
        assertEquals("[feed cat]", java.util.Arrays.toString(texts(list)));
    }

    @Test
    public void startDayAloneConfirmsTheShownRangeUpToItsDefaultEnd() {
        note(9, 2, 2023, "day before");
        note(10, 2, 2023, "start day");
        note(15, 3, 2023, "inside");
        NoteListActivity page = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        // With no end picked, the range runs from 10 March 2023 to a default end later than 15
        // April, so "inside" is listed and the 9th is not.
        pickRange(page, 2023, 2, 10, 0);
        assertEquals("[start day, inside]", java.util.Arrays.toString(texts(page.findViewById(R.id.note_list))));
    }

    /**
     * Returns the date, in milliseconds, shown by the start fragment's CalendarView, or -1 if no
     * start fragment is found. It idles first so a restored dialog has its views.
     */
    private static long startShown(androidx.fragment.app.FragmentActivity page) {
        ShadowLooper.idleMainLooper();
        long shown = -1;
        Fragment picker = page.getSupportFragmentManager().findFragmentByTag("CnDatePicker");
        for (Fragment child : picker.getChildFragmentManager().getFragments()) {
            if (child instanceof StartDateFragment) {
                shown = ((CalendarView) child.getView().findViewById(ViewIds.calendarView)).getDate();
            }
        }
        return shown;
    }

    @Test
    public void openRangePickerOutlivesRecreationWithItsDays() {
        ActivityController<NoteListActivity> controller = Robolectric.buildActivity(NoteListActivity.class).setup();
        pickMode(controller.get(), 2);
        long before = startShown(controller.get());
        controller.recreate();
        // The recreated dialog still shows the same start date, so the picked days are carried
        // through the saved state.
        assertEquals(before, startShown(controller.get()));
    }
}
