package com.obvevan.calendar.alarm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.obvevan.calendar.MainActivity;

import app.calendar.AlarmStore;
import app.calendar.DateFormatHelper;
import app.calendar.MipmapIds;
import app.calendar.ScheduleItem;

import java.util.Calendar;

/**
 * Processes due note alarms.
 */
public class NoteSchedulingService extends IntentService
    {

    /**
     * The system creates the service itself, so it needs a public no-argument constructor. The
     * name labels the worker thread.
     */
    public NoteSchedulingService()
        {
        super("NoteSchedulingService");
        }

    @Override
    protected void onHandleIntent(Intent intent)
        {
        onAlarmTriggered(intent);

        // Releases the wake lock taken by NoteAlarmReceiver. It comes after the notification is
        // posted so the device stays awake until then.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }

    private void onAlarmTriggered(Intent intent)
        {
        // The due event's stored text; an event deleted since its alarm was set posts nothing.
        ScheduleItem event = new AlarmStore(this).findNoteById(intent.getIntExtra("ID", -1));
        if (event != null) showNotification(event.getText());

        Log.d("ALARM_NOTE", "Triggered Alarm: " + DateFormatHelper.formatTime(Calendar.getInstance().getTimeInMillis()));
        }

    /**
     * Posts under the fixed id 1, so a later alarm replaces the earlier notification instead of
     * adding another.
     */
    private void showNotification(String text)
        {
        // get notification manager class for creating notifications
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // setup intent for opening activity
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("s_from_notification", true);

        // create the pending intent here
        PendingIntent contentIntent = PendingIntent.getActivity(
            this, 0, intent, 0);

        // get notification builder
        NotificationCompat.Builder mBuilder =
            new NotificationCompat.Builder(this)
                .setSmallIcon(MipmapIds.notificationIcon)
                .setContentTitle("Title")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
        ;

        // add our pending intent here
        mBuilder.setContentIntent(contentIntent);

        // builds the notification and issues it
        notificationManager.notify(1, mBuilder.build());
        }
    }
