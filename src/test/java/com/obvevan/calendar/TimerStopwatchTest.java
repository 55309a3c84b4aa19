package com.obvevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.Ringtone;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.calendar.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class TimerStopwatchTest {

    /** Moves the clock on, then lets the timer's pending tick run once. */
    private static void advance(Duration duration) {
        ShadowSystemClock.advanceBy(duration);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void timerCountsDownAndRingsAtZero() {
        TimerActivity activity = Robolectric.buildActivity(TimerActivity.class).setup().get();
        TextView display = activity.findViewById(ViewIds.timerDisplay);
        activity.findViewById(ViewIds.timerStart).performClick();
        assertFalse(activity.findViewById(ViewIds.timerPicker).isEnabled());

        advance(Duration.ofSeconds(61));
        assertEquals("00 : 13 : 59", display.getText().toString());

        advance(Duration.ofMinutes(14));
        assertEquals("00 : 00 : 00", display.getText().toString());
        Ringtone ringtone = ReflectionHelpers.getField(activity, "ringtone");
        assertTrue(ringtone.isPlaying());
    }

    @Test
    public void stopwatchStartStopTogglesButtons() {
        StopwatchActivity activity = Robolectric.buildActivity(StopwatchActivity.class).setup().get();
        Button start = activity.findViewById(ViewIds.stopwatchStart);
        Button reset = activity.findViewById(ViewIds.stopwatchReset);

        start.performClick();
        assertEquals("Stop", start.getText().toString());
        assertFalse(reset.isEnabled());

        start.performClick();
        assertEquals("Start", start.getText().toString());
        assertTrue(reset.isEnabled());
    }
}
