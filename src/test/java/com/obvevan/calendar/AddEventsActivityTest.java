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

    @Test
    public void savedEventIsStoredAndItsAlarmPostsTheNotification() {
        AddEventsActivity activity = Robolectric.buildActivity(AddEventsActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.eventName)).setText("Meeting");
        activity.findViewById(ViewIds.eventDate).performClick();
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dateDialog.findViewById(ViewIds.datePicker)).updateDate(2030, 4, 20);
        dateDialog.findViewById(ViewIds.doneButton).performClick();
        activity.findViewById(ViewIds.eventTime).performClick();
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.updateTime(18, 30);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(ViewIds.saveButton).performClick();

        assertEquals(1, shadowOf(activity).getResultCode());
        ScheduleItem item = new AlarmStore(activity).getNotesForMonth(4, 2030).get(0);
        assertEquals("Meeting", item.getTitle());
        assertEquals(20, item.getDay());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar expected = Calendar.getInstance();
        expected.set(2030, 4, 20, 18, 30, 1);
        // The trigger keeps the milliseconds of the instant the screen opened.
        assertEquals(expected.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NoteAlarmReceiver.class.getName(), broadcast.getComponent().getClassName());

        new NoteAlarmReceiver().onReceive(activity.getApplication(), broadcast);
        Intent serviceIntent = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(NoteSchedulingService.class, serviceIntent).create().handleIntent();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Hallo", shadowOf(manager).getNotification(1).extras.getString("android.text"));
    }

    @Test
    public void emptyNameStoresNothing() {
        AddEventsActivity activity = Robolectric.buildActivity(AddEventsActivity.class).setup().get();
        activity.findViewById(ViewIds.saveButton).performClick();

        assertFalse(activity.isFinishing());
        assertEquals("Event name must be filled", ShadowToast.getTextOfLatestToast());
        // Every stored note's text contains the empty string.
        assertTrue(new AlarmStore(activity).searchNotes("").isEmpty());
        assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
