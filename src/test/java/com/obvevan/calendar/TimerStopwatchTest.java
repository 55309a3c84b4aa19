/*
 * Tests the timer and the stopwatch against Robolectric's shadow clock. The timer counts down as
 * the clock is moved on and its posted ticks run, rings at zero, and stops counting once its
 * activity is destroyed. The stopwatch draws on a SurfaceView from its own thread; the test gives
 * it a fake surface that records the last string drawn and polls that string in real time. Both
 * tests instrument the app package so that its time calls follow the shadow clock.
 */
package com.obvevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.Ringtone;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.calendar.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class TimerStopwatchTest {

    /** Moves the clock on, then lets the timer's pending tick run once (frames don't move the clock). */
    private static void advance(Duration duration) {
        // Pausing the choreographer keeps frame callbacks from running during the idle, so only
        // the posted tick sees the new time.
        ShadowChoreographer.setPaused(true);
        ShadowSystemClock.advanceBy(duration);
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(instrumentedPackages = "com.obvevan.calendar") // its System.currentTimeMillis follows the shadow clock
    public void timerCountsDownAndRingsAtZeroOnASilentPhone() {
        // The host has no sound files: a device's default alarm sound, every media source
        // playable; the phone is silent (ring stream muted), alarms at an audible volume.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.ALARM_ALERT, "content://media/internal/audio/media/1");
        // Each source reports a 1000 ms length and no preparation delay, so the ringtone can start
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        ActivityController<TimerActivity> controller = Robolectric.buildActivity(TimerActivity.class).setup();
        TimerActivity activity = controller.get();
        // The ringer mode is still silent after setup, so the screen does not change it.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        TextView display = activity.findViewById(ViewIds.timerDisplay);
        activity.findViewById(ViewIds.timerStart).performClick();
        // The picker is disabled while the timer runs.
        assertFalse(activity.findViewById(ViewIds.timerPicker).isEnabled());

        advance(Duration.ofMillis(60_500));
        // 60.5 s after the start the display shows 13:59. A default of 15 minutes, minus 60.5 s,
        // leaves 13:59.5, which is shown truncated to whole seconds.
        assertEquals("00 : 13 : 59", display.getText().toString());

        // Fourteen more minutes pass the zero point by half a second, and the display stops at
        // zero rather than going negative.
        advance(Duration.ofMinutes(14));
        // The second idle lets the work queued by the final tick run, including the start of the
        // ringtone.
        ShadowLooper.idleMainLooper();
        assertEquals("00 : 00 : 00", display.getText().toString());
        // The ringtone is a private field of the activity and is read by reflection. It plays even
        // though the ring stream is muted, because alarms were given volume 5.
        assertTrue(((Ringtone) ReflectionHelpers.getField(activity, "ringtone")).isPlaying());

        // Started again and left: the closed screen no longer counts.
        activity.findViewById(ViewIds.timerCancel).performClick();
        activity.findViewById(ViewIds.timerStart).performClick();
        controller.pause().stop().destroy();
        advance(Duration.ofMillis(60_500));
        // The display keeps the zero from before, so no tick ran after the destroy.
        assertEquals("00 : 00 : 00", display.getText().toString());
    }

    /** The system's part: a surface over a bitmap that keeps the last text drawn on it. */
    private static class BitmapSurface extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * The bitmap only gives the canvas something to draw on; its 320 by 200 size is not
         * checked.
         */
        private final Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        /**
         * It is volatile because the drawing thread writes it and the test thread reads it. The
         * test resets it to an empty string to wait for a fresh draw.
         */
        volatile String shown = "";

        @Override
        public Canvas lockCanvas() {
            // A new canvas is handed out on each lock, and every drawText call on it records its
            // string as the latest shown.
            return new Canvas(bitmap) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    super.drawText(text, x, y, paint);
                    shown = text;
                }
            };
        }

        /** Waits for the drawing thread, which runs on its own, to show the given time. */
        void awaitShown(String prefix) throws InterruptedException {
            // Polls every 50 ms for at most 100 rounds, about 5 seconds. The final assert then
            // fails with the actual text if the prefix never appeared; it also throws if the shown
            // text is shorter than the prefix.
            for (int i = 0; i < 100 && !shown.startsWith(prefix); i++) Thread.sleep(50);
            assertEquals(prefix, shown.substring(0, prefix.length()));
        }
    }

    @Test
    @Config(instrumentedPackages = "com.obvevan.calendar")
    public void stopwatchDrawsTheTimeAfterALateStartAndAfterReset() throws Exception {
        ActivityController<StopwatchActivity> controller = Robolectric.buildActivity(StopwatchActivity.class).setup();
        StopwatchActivity activity = controller.get();
        Button start = activity.findViewById(ViewIds.stopwatchStart);
        Button reset = activity.findViewById(ViewIds.stopwatchReset);
        BitmapSurface surface = new BitmapSurface();
        SurfaceView view = activity.findViewById(ViewIds.stopwatchSurface);
        // The surface callbacks are driven by hand with the recording surface, which starts the
        // activity's drawing thread.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // The zero time is already drawn when the surface is created, before Start.
        assertEquals("00 : 00 : 00 : 00", surface.shown);

        // This is a real wait, not a shadow-clock move, so the drawing loop keeps running for a
        // while before Start is pressed.
        Thread.sleep(1500); // a late Start: the drawing loop has long been running
        surface.shown = "";
        // Start turns into a Stop button and disables Reset while the stopwatch runs.
        start.performClick();
        assertEquals("Stop", start.getText().toString());
        assertFalse(reset.isEnabled());
        // The first draw after Start still shows zero, so the 1.5 s wait before Start is not
        // counted.
        surface.awaitShown("00 : 00 : 00 : 00");
        // Only the shadow clock moves here. The drawn time follows it, while real time passes only
        // as awaitShown polls.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        surface.awaitShown("00 : 00 : 02 : 01");

        start.performClick();
        // Reset can be used only after Stop.
        assertTrue(reset.isEnabled());
        Thread.sleep(100);
        reset.performClick();
        // No waiting is done here, so the zero must already have been drawn by the time the click
        // returns.
        assertEquals("00 : 00 : 00 : 00", surface.shown);
        surface.shown = "";
        start.performClick();
        surface.awaitShown("00 : 00 : 00 : 00"); // the last digit starts again from 0 too
        ShadowSystemClock.advanceBy(Duration.ofMillis(1200));
        surface.awaitShown("00 : 00 : 01 : 01");
        // Leaving the screen ends the drawing thread.
        controller.pause().stop().destroy();
        // The drawing thread is a private field of the activity. Joining it for up to 5 s shows
        // that it ends once the activity is destroyed.
        Thread thread = ReflectionHelpers.getField(activity, "thread");
        thread.join(5000);
        assertFalse(thread.isAlive());
    }
}
