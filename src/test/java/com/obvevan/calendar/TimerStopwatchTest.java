package com.obvevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.calendar.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class TimerStopwatchTest {

    /** Moves the clock on, then lets the timer's pending tick run once (frames don't move the clock). */
    private static void advance(Duration duration) {
        ShadowChoreographer.setPaused(true);
        ShadowSystemClock.advanceBy(duration);
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(instrumentedPackages = "com.obvevan.calendar") // its System.currentTimeMillis follows the shadow clock
    public void timerCountsDownAndRingsAtZero() {
        // The host has no sound files: let every media source be playable, at an audible volume.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TimerActivity activity = Robolectric.buildActivity(TimerActivity.class).setup().get();
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // onCreate's stop() drops the local player, so a device plays through the system's remote
        // player, which the host lacks: hand the screen the same default sound with a local player.
        Ringtone ringtone = RingtoneManager.getRingtone(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        ReflectionHelpers.setField(activity, "ringtone", ringtone);
        TextView display = activity.findViewById(ViewIds.timerDisplay);
        activity.findViewById(ViewIds.timerStart).performClick();
        assertFalse(activity.findViewById(ViewIds.timerPicker).isEnabled());

        advance(Duration.ofMillis(60_500));
        assertEquals("00 : 13 : 59", display.getText().toString());

        advance(Duration.ofMinutes(14));
        assertEquals("00 : 00 : 00", display.getText().toString());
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
        // The drawing thread never ends by itself.
        ReflectionHelpers.setField(ReflectionHelpers.getField(activity, "ticker"), "running", false);
    }
}
