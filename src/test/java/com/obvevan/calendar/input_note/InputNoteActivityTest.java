/*
 * Tests the note editor opened for a single date. Saving text stores it for that date, reopening
 * shows it again, and saving only spaces deletes the note. The "more" popup menu copies the text
 * to the clipboard. Each editor is opened with the same date extras, so the second editor in a
 * test reads what the first one saved.
 */
package com.obvevan.calendar.input_note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import app.calendar.AlarmStore;
import app.calendar.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class InputNoteActivityTest {
    /**
     * Opens the editor for 5 March 2024; the month extra is zero-based.
     */
    private InputNoteActivity openDate() {
        Intent intent = new Intent();
        intent.putExtra(InputNoteActivity.DAY, 5);
        intent.putExtra(InputNoteActivity.MONTH, 2);
        intent.putExtra(InputNoteActivity.YEAR, 2024);
        return Robolectric.buildActivity(InputNoteActivity.class, intent).setup().get();
    }

    @Test
    public void newNoteIsKeptForItsDateAndBlankEditDeletesIt() {
        InputNoteActivity editor = openDate();
        ((EditText) editor.findViewById(ViewIds.noteEdit)).setText("dentist at nine");
        editor.findViewById(ViewIds.saveButton).performClick();
        // CODE_HAS_UPDATES is returned with the saved text under NOTE_CONTENT.
        assertEquals(InputNoteActivity.CODE_HAS_UPDATES, shadowOf(editor).getResultCode());
        assertEquals("dentist at nine", shadowOf(editor).getResultIntent().getStringExtra(InputNoteActivity.NOTE_CONTENT));

        editor = openDate();
        EditText text = editor.findViewById(ViewIds.noteEdit);
        assertEquals("dentist at nine", text.getText().toString());
        // Text made only of spaces counts as blank: the note for the date is removed, while the
        // result still carries the raw "   " text.
        text.setText("   ");
        editor.findViewById(ViewIds.saveButton).performClick();
        assertNull(new AlarmStore(editor).findNoteByDate(5, 2, 2024));
        assertEquals(InputNoteActivity.CODE_HAS_UPDATES, shadowOf(editor).getResultCode());
        assertEquals("   ", shadowOf(editor).getResultIntent().getStringExtra(InputNoteActivity.NOTE_CONTENT));
    }

    @Test
    public void moreButtonOpensTheNoteMenuAndItsItemsWork() {
        InputNoteActivity editor = openDate();
        ((EditText) editor.findViewById(ViewIds.noteEdit)).setText("bring the folder");
        editor.findViewById(ViewIds.moreButton).performClick();
        // The popup is not shown on screen under Robolectric, so its click listener is called
        // directly with the copy item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu holds three items; only copy is exercised here.
        assertEquals(3, menu.getMenu().size());

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(ViewIds.menuCopy));
        ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bring the folder", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
