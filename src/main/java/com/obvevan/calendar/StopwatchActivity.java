/*
 * Runs a stopwatch that a Ticker thread draws onto a SurfaceView. The UI thread owns the buttons
 * and flips the volatile running flag. The ticker reads that flag, startTime and the holder stored
 * by surfaceCreated, and redraws the time on each loop pass while the flag is set. Pressing Start
 * after Stop begins a new count from zero rather than resuming.
 */
package com.obvevan.calendar;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import app.calendar.DimenIds;
import app.calendar.LayoutIds;
import app.calendar.ScreenUtils;
import app.calendar.StringIds;
import app.calendar.ViewIds;

/**
 * Draws the elapsed time on a SurfaceView from a background thread started in onCreate and ended
 * in onDestroy. Start toggles the clock and Reset repaints zeros.
 */
public class StopwatchActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Volatile so the ticker thread sees Start and Stop presses made on the UI thread.
     */
    private volatile boolean running = false;
    private Ticker ticker;
    private Thread thread;
    long startTime = 0;
    long lastElapsed = 0;
    /**
     * Accumulates the milliseconds between loop passes; every 100 advances tenths.
     */
    long centiseconds = 0;
    /**
     * Counts 0 to 9 and wraps, and is shown as the last field.
     */
    int tenths = 0;
    private Button startButton;
    private Button resetButton;
    float textSize;
    SurfaceHolder holder;
    SurfaceView surfaceView;
    private void drawText(Canvas c, String time) {
        // Fills the whole frame first, since a locked surface canvas need not hold the previous
        // frame.
        c.drawColor(0xffffffff);
        Paint p = new Paint();
        p.setTextSize(this.textSize);
        p.setTextAlign(Paint.Align.CENTER);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setColor(0xff0a5444);
        p.setLinearText(true);
        // The baseline is the centre minus half of (descent + ascent). With ascent -30 and descent
        // 10 it sits 10 px below the centre, which centres the glyphs vertically.
        c.drawText(time, c.getWidth() / 2, (int) (c.getHeight() / 2 - (p.descent() + p.ascent()) / 2), p);
    }

    private void bindButtons() {
        this.startButton = (Button) findViewById(ViewIds.stopwatchStart);
        this.resetButton = (Button) findViewById(ViewIds.stopwatchReset);
        startButton.setOnClickListener(clickListener);
        resetButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = (View view) -> {
        onButtonClick(view);
    };

    private void onButtonClick(View view) {
        int id = view.getId();
        if (id == ViewIds.stopwatchStart) {
            toggleRunning();
        } else if (id == ViewIds.stopwatchReset) {
            resetTimer();
        }
    }

    private void toggleRunning() {
        if (!this.running) {
            // Starting resets every counter. Reset is disabled so it cannot repaint zeros under a
            // running clock.
            this.startTime = System.currentTimeMillis();
            this.centiseconds = 0;
            this.tenths = 0;
            this.lastElapsed = 0;
            this.running = true;
            startButton.setText(StringIds.stop);
            resetButton.setEnabled(false);
        } else {
            this.running = false;
            startButton.setText(StringIds.start);
            resetButton.setEnabled(true);
        }
    }

    private void resetTimer() {
        this.running = false;
        // Stops the ticker's drawing first, so its next pass does not overwrite the zeros.
        drawZero(this.holder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.stopwatch);
        ScreenUtils.setTransparentStatusBar(this);
        this.textSize = getResources().getDimensionPixelSize(DimenIds.stopwatchText);
        this.surfaceView = (SurfaceView) findViewById(ViewIds.stopwatchSurface);
        SurfaceHolder holder = this.surfaceView.getHolder();
        holder.addCallback(this);
        bindButtons();
        this.ticker = new Ticker();
        // This thread runs for the whole life of the activity, until onDestroy ends it. It loops
        // constantly but draws only while the activity's running flag is set.
        this.thread = new Thread(this.ticker);
        this.thread.setName("xedi");
        this.thread.start();
    }

    @Override
    protected void onDestroy() {
        // Ends the ticker loop after its current pass; the thread is not interrupted or joined.
        this.ticker.running = false;
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Draws zeros as soon as a surface exists, then stores the holder that the ticker and
        // Reset draw to.
        drawZero(holder);
        this.holder = holder;
    }

    private void drawZero(SurfaceHolder holder) {
        Canvas c = holder.lockCanvas();
        if (c == null) {
            return;
        }
        drawText(c, "00 : 00 : 00 : 00");
        holder.unlockCanvasAndPost(c);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    class Ticker implements Runnable {
        private volatile boolean running = true;

        @Override
        public void run() {
            while (running) {
                if (StopwatchActivity.this.running) {
                    long currentTime = System.currentTimeMillis();
                    long elapsed = currentTime - startTime;
                    // Example: 3,725,400 ms gives 3725 s, which splits into 1 hour with 125 s
                    // left, then 2 minutes and 5 seconds.
                    long seconds = elapsed / 1000;
                    int hours = (int) (seconds / 3600);
                    seconds = (int) (seconds - hours * 3600);
                    int minutes = (int) (seconds / 60);
                    seconds = (int) (seconds % 60);
                    long secondElapsed = elapsed - lastElapsed;
                    StopwatchActivity.this.centiseconds += secondElapsed;
                    lastElapsed = elapsed;
                    // Reaching 100 ms resets the counter to 0, dropping any excess above 100, and
                    // advances tenths.
                    if (StopwatchActivity.this.centiseconds >= 100) {
                        StopwatchActivity.this.centiseconds = 0;
                        StopwatchActivity.this.tenths++;
                    }
                    if (StopwatchActivity.this.tenths >= 10) {
                        StopwatchActivity.this.tenths = 0;
                    }
                    String hoursString = hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours);
                    String minString = minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes);
                    String secString = seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds);
                    // After the wrap above, tenths never exceeds 9, so it is always shown with a
                    // leading zero.
                    String centisecondsString = tenths < 10 ? "0" + String.valueOf(StopwatchActivity.this.tenths) : String.valueOf(StopwatchActivity.this.tenths);
                    String time = hoursString + " : " + minString + " : " + secString + " : " + centisecondsString;
                    Canvas c = null;
                    try {
                        // lockCanvas may fail or return null. Any exception is swallowed and the
                        // frame is skipped, and finally posts only a canvas that was actually
                        // locked.
                        c = holder.lockCanvas();
                        synchronized (holder) {
                            drawText(c, time);
                        }
                    } catch (Exception e) {
                    } finally {
                        if (c != null) {
                            holder.unlockCanvasAndPost(c);
                        }
                    }
                }
            }
        }
    }
}
