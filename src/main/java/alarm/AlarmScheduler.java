/*
 * Schedules one exact wake-up alarm per note. attach stores the Context; schedule then builds a
 * broadcast Intent for NoteAlarmReceiver that carries the id, and hands it to AlarmManager. attach
 * must run before schedule, because schedule reads the stored context.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obvevan.calendar.alarm.NoteAlarmReceiver;

/**
 * Sets an AlarmManager alarm that broadcasts to NoteAlarmReceiver at the given instant.
 */
public class AlarmScheduler {
    private Context context;

    public void attach(Context context) {
        this.context = context;
    }

    /**
     * The id, the event's row id, keeps each event's alarm apart from the others.
     */
    public void schedule(long triggerMillis, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NoteAlarmReceiver.class);
        // The row id travels with the alarm, so the service can tell which event is due.
        intent.putExtra("ID", id);
        // The id is also the PendingIntent request code. Scheduling again with the same id matches
        // the same PendingIntent, and AlarmManager then replaces the earlier alarm instead of
        // adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, 0);
        // RTC_WAKEUP reads triggerMillis as wall-clock epoch milliseconds and wakes the device
        // when the alarm fires.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerMillis, pendingIntent);
    }
}
