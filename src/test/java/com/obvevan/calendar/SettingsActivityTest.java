/*
 * Exercises the settings screen's backup preferences: a local export and import through the system
 * document picker, and an online backup that copies the database file into a folder. The helpers
 * share a pattern: every note is written to March 2024 through its own AlarmStore, which is closed
 * afterwards. Every preference click or dialog button is followed by an idle of the main looper,
 * so the dialog it opens or the work it posts is done before the next step. latestMessage reads
 * whatever dialog was shown last, so each check must come right after the action that shows its
 * message.
 */
package com.obvevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import app.calendar.AlarmStore;
import app.calendar.ScheduleItem;
import app.calendar.StringIds;
import app.calendar.ViewIds;
import app.drive.DatabaseDownloader;
import app.notes.export.DatabaseBackup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The month is zero-based, so every helper note falls in March 2024, which is the year
     * notes2024 reads back.
     */
    private void addNote(int day, String text) {
        ScheduleItem item = new ScheduleItem();
        item.setDay(day);
        item.setMonth(2);
        item.setYear(2024);
        item.setText(text);
        AlarmStore store = new AlarmStore(app);
        store.insert(item);
        store.close();
    }

    /**
     * Finds the preference fragment hosted in the settings container, clicks the preference with
     * this key, and idles so the dialog it opens is ready.
     */
    private static void clickPreference(SettingsActivity activity, String key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.settingsContainer);
        fragment.findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Both the button constant and the AlertDialog cast assume the latest dialog is an androidx
     * AlertDialog.
     */
    private static void clickDialogButton(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The second option of the manual backup dialog asks the system for a document. The recorded
     * picker intent is answered with RESULT_OK and the given URI, and then the confirmation dialog
     * is accepted. The URI is not checked here, so a missing file still reaches the import.
     */
    private static void importFrom(SettingsActivity activity, Uri uri) {
        clickPreference(activity, "manual_backup");
        ShadowDialog.getLatestDialog().findViewById(ViewIds.secondOptionButton).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private ArrayList<ScheduleItem> notes2024() {
        AlarmStore store = new AlarmStore(app);
        ArrayList<ScheduleItem> notes = store.getNotesForYear(2024);
        store.close();
        return notes;
    }

    /**
     * android.R.id.message is the message view of a standard alert dialog, so this reads the text
     * of the latest result dialog.
     */
    private static String latestMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void exportThenImportRestoresTheExportedNotes() {
        // Export writes to external storage, so the shadow storage has to report as mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        addNote(5, "exported");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        clickPreference(activity, "manual_backup");
        ShadowDialog.getLatestDialog().findViewById(ViewIds.firstOptionButton).performClick();
        // The file name comes from DatabaseBackup.generateBackupFileName, so this test depends on
        // the export using that same name at the time of the check.
        File exported = new File(Environment.getExternalStorageDirectory(),
                "CalendarNotes/" + DatabaseBackup.generateBackupFileName());
        assertTrue(exported.exists());

        // This note is added after the export. Its absence after the import shows that an import
        // replaces the notes rather than merging them.
        addNote(6, "added later");
        importFrom(activity, Uri.fromFile(exported));
        assertEquals(app.getString(StringIds.importSuccess), latestMessage());

        ArrayList<ScheduleItem> notes = notes2024();
        assertEquals(1, notes.size());
        assertEquals("exported", notes.get(0).getText());
    }

    @Test
    public void importFromAFileThatIsGoneKeepsTheNotes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        addNote(5, "kept");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // The cache-dir file never exists. The failure shows as the error-code text followed by
        // DatabaseBackup.ERROR_NO_MOUNT, and the stored note is left as it was.
        importFrom(activity, Uri.fromFile(new File(app.getCacheDir(), "gone.db")));
        assertEquals(app.getString(StringIds.errorCode) + DatabaseBackup.ERROR_NO_MOUNT, latestMessage());
        assertEquals("kept", notes2024().get(0).getText());
    }

    @Test
    public void recreatedScreenStillShowsTheSignInState() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        clickPreference(controller.get(), "online_backup");
        // Accepting the dialog signs in, and the extra idle lets the posted sign-in work finish
        // before the activity is recreated.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper();
        // Recreation builds a new activity and fragment, so the title must come from state that
        // survives recreation, not from the old views.
        controller.recreate();

        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) controller.get().getSupportFragmentManager()
                .findFragmentById(ViewIds.settingsContainer);
        assertEquals(app.getString(StringIds.signedInTitle),
                fragment.findPreference("online_backup").getTitle().toString());
    }

    @Test
    public void onlineBackupCopiesTheDatabaseAndShowsSuccess() {
        addNote(5, "backed up");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        clickPreference(activity, "online_backup");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(StringIds.backupSuccess), latestMessage());
        // The copy lands in the folder DatabaseDownloader.driveFolder gives for the account the
        // test passes. Equal byte lengths stand in for the content being the same database file.
        File copy = new File(DatabaseDownloader.driveFolder(app, "local@device"), "DInfoN.db");
        assertEquals(app.getDatabasePath("DInfoN.db").length(), copy.length());
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.settingsContainer);
        // A successful backup leaves the preference titled as signed in.
        assertEquals(app.getString(StringIds.signedInTitle),
                fragment.findPreference("online_backup").getTitle().toString());
    }
}
