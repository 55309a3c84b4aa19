/*
 * Drives AddEventsActivity through its real widgets and dialogs, then checks three things: what
 * was stored in AlarmStore, which alarms AlarmManager holds, and what notification each alarm
 * posts when its broadcast and service are run by hand.
 */
package com.obvevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;

import com.obvevan.calendar.alarm.NoteAlarmReceiver;
import com.obvevan.calendar.alarm.NoteSchedulingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.calendar.AlarmStore;
import app.calendar.ScheduleItem;
import app.calendar.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AddEventsActivityTest {

    /**
     * Fills in the name and description, picks the date in the date dialog and the time in the
     * TimePickerDialog, then taps save. The month is zero-based as in Calendar, so 4 means May.
     */
    private static AddEventsActivity saveEvent(String name, String info, int year, int month, int day, int hour, int minute) {
        AddEventsActivity activity = Robolectric.buildActivity(AddEventsActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.eventName)).setText(name);
        ((EditText) activity.findViewById(ViewIds.eventDescription)).setText(info);
        activity.findViewById(ViewIds.eventDate).performClick();
        // The dialog opened by the tap just before is taken as the latest one, so nothing else may
        // open a dialog in between.
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dateDialog.findViewById(ViewIds.datePicker)).updateDate(year, month, day);
        dateDialog.findViewById(ViewIds.doneButton).performClick();
        activity.findViewById(ViewIds.eventTime).performClick();
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.updateTime(hour, minute);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(ViewIds.saveButton).performClick();
        return activity;
    }

    /**
     * Plays out the alarm going off. It checks that the saved broadcast intent targets
     * NoteAlarmReceiver and delivers it, runs the service intent that the receiver starts through
     * NoteSchedulingService, and returns the posted notification text.
     */
    private static String fire(Context app, ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NoteAlarmReceiver.class.getName(), broadcast.getComponent().getClassName());
        new NoteAlarmReceiver().onReceive(app, broadcast);
        Intent serviceIntent = shadowOf((android.app.Application) app).getNextStartedService();
        Robolectric.buildIntentService(NoteSchedulingService.class, serviceIntent).create().handleIntent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both alarms post under notification id 1, so this reads whichever fired last; firing
        // them one at a time keeps the two texts apart.
        return shadowOf(manager).getNotification(1).extras.getString("android.text");
    }

    @Test
    public void savedEventIsStoredAndItsAlarmPostsItsOwnText() {
        AddEventsActivity activity = saveEvent("Meeting", "Room 4", 2030, 4, 20, 18, 30);
        // A result code of 1 is what the activity reports after a successful save.
        assertEquals(1, shadowOf(activity).getResultCode());
        ScheduleItem item = new AlarmStore(activity).getNotesForMonth(4, 2030).get(0);
        assertEquals("Meeting", item.getTitle());
        assertEquals(20, item.getDay());
        saveEvent("Dentist visit", "Bring the X-ray folder", 2027, 1, 14, 9, 45);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        Calendar expected = Calendar.getInstance();
        // The expected trigger is 20 May 2030 at 18:30:01 in the default time zone, and it is
        // matched below by whole seconds.
        expected.set(2030, 4, 20, 18, 30, 1);
        ShadowAlarmManager.ScheduledAlarm meeting = null, dentist = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The trigger keeps the milliseconds of the instant the screen opened.
            if (alarm.getTriggerAtMs() / 1000 == expected.getTimeInMillis() / 1000) meeting = alarm;
            else dentist = alarm;
        }
        // The posted text is the title, a newline, then the description.
        assertEquals("Meeting\nRoom 4", fire(activity.getApplication(), meeting));
        assertEquals("Dentist visit\nBring the X-ray folder", fire(activity.getApplication(), dentist));
    }

    @Test
    public void emptyNameStoresNothing() {
        AddEventsActivity activity = Robolectric.buildActivity(AddEventsActivity.class).setup().get();
        activity.findViewById(ViewIds.saveButton).performClick();

        // A rejected save keeps the screen open and reports the problem through a toast.
        assertFalse(activity.isFinishing());
        assertEquals("Event name must be filled", ShadowToast.getTextOfLatestToast());
        // Every stored note's text contains the empty string.
        assertTrue(new AlarmStore(activity).searchNotes("").isEmpty());
        // No alarm is scheduled either, so nothing fires later.
        assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void nameAloneIsStoredOnTheDayOfItsAlarm() {
        AddEventsActivity activity = Robolectric.buildActivity(AddEventsActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.eventName)).setText("Call home");
        activity.findViewById(ViewIds.saveButton).performClick();
        // No date or time picked: the alarm is set for the instant the screen opened.
        Calendar alarm = Calendar.getInstance();
        alarm.setTimeInMillis(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs());
        // Month and year are taken from the trigger time, so the check holds whatever day the test
        // runs.
        ScheduleItem item = new AlarmStore(activity).getNotesForMonth(alarm.get(Calendar.MONTH), alarm.get(Calendar.YEAR)).get(0);
        assertEquals("Call home", item.getTitle());
        // The note is filed on the same day as the alarm trigger.
        assertEquals(alarm.get(Calendar.DATE), item.getDay());
    }
}
