package com.obvevan.calendar.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Receives the alarm and hands the work to NoteSchedulingService under a wake lock.
 */
public class NoteAlarmReceiver extends WakefulBroadcastReceiver
    {

    // triggered by the alarm (starts the service to run the task)
    @Override
    public void onReceive(Context context, Intent intent)
        {
        Intent serviceIntent = new Intent(context, NoteSchedulingService.class);
        // hands on the alarm's extras (the event's row id)
        serviceIntent.putExtras(intent);
        // The wake lock is held until the service calls completeWakefulIntent with this intent.
        startWakefulService(context, serviceIntent);
        }
    }
