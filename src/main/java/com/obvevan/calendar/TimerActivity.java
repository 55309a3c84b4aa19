/*
 * Counts down a time chosen on a 24-hour TimePicker and plays the alarm sound at zero. Start reads
 * the picker into durationMillis and stamps startMillis. tickRunnable, started once from
 * setupViews and reposted on a main-thread Handler until onDestroy, recomputes the remaining time
 * from the clock and writes it to timerText while running is set. Cancel, Back and reaching zero
 * all clear running, and Cancel also stops a ringing alarm.
 */
package com.obvevan.calendar;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import app.calendar.LayoutIds;
import app.calendar.ScreenUtils;
import app.calendar.StringIds;
import app.calendar.ViewIds;

public class TimerActivity extends Activity {
    private boolean running = false;
    /**
     * Created with the activity, so it posts to the thread that constructed it, here the main
     * thread; tickRunnable and its view updates run there.
     */
    private Handler handler = new Handler();
    private String hourLabel;
    private String minuteLabel;
    private TimePicker timePicker;
    private TextView timerText;
    private Button startButton;
    private Button cancelButton;
    private int hours;
    private int minutes;
    private long startMillis = 0;
    private long durationMillis = 0;
    private Ringtone ringtone;

    View.OnClickListener clickListener = (View view) -> {
        onButtonClick(view);
    };

    private void setupViews() {
        TextView summary = (TextView) findViewById(ViewIds.timerSummary);
        this.timerText = (TextView) findViewById(ViewIds.timerDisplay);
        startButton = (Button) findViewById(ViewIds.timerStart);
        cancelButton = (Button) findViewById(ViewIds.timerCancel);
        startButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        timePicker = (TimePicker) findViewById(ViewIds.timerPicker);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(0);
        timePicker.setCurrentMinute(15);
        // hourLabel and minuteLabel are assigned after setupViews returns. That is early enough,
        // because this listener fires only on a later change.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                String summaryString = String.valueOf(hourOfDay) + " " + hourLabel + " " + String.valueOf(minute) + " " + minuteLabel;
                summary.setText(summaryString);
            }
        });
        // Starts the tick loop. It reposts itself until onDestroy and updates the text only while
        // running.
        tickRunnable.run();
    }

    private void onButtonClick(View view) {
        int id = view.getId();
        if (id == ViewIds.timerStart)
            startTimer();
        else if (id == ViewIds.timerCancel) {
            stopTimer();
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the countdown, so no later tick updates the display or plays the alarm while the
        // activity closes.
        this.durationMillis = 0;
        this.running = false;
        super.onBackPressed();
    }

    private void stopTimer() {
        this.running = false;
        cancelButton.setEnabled(false);
        startButton.setEnabled(true);
        timePicker.setEnabled(true);
        // Cancel also silences the alarm once it rings.
        if(ringtone != null)
            ringtone.stop();
    }

    private void startTimer() {
        this.hours = timePicker.getCurrentHour();
        this.minutes = timePicker.getCurrentMinute();
        // Example: 1 h 15 min gives (3600 + 900) * 1000 = 4,500,000 ms. 0 h 0 min gives 0, which
        // the next tick treats as finished.
        this.durationMillis = (hours * 60L * 60L + minutes * 60L) * 1000L;
        this.startMillis = System.currentTimeMillis();
        this.running = true;
        this.timePicker.setEnabled(false);
        startButton.setEnabled(false);
        cancelButton.setEnabled(true);
    }

    private void playRingtone() {
        TimerActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread. Ticks already run there, so this executes immediately.
                ringtone.play();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.timer);
        ScreenUtils.setTransparentStatusBar(this);
        setupViews();
        this.hourLabel = getResources().getString(StringIds.hours);
        this.minuteLabel = getResources().getString(StringIds.minutes);
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Falls back from the alarm sound to the notification default, then to the ringtone
        // default, when a type has no default set.
        if (notification == null) {
            notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (notification == null) {
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            }
        }
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
        // Played as an alarm, the sound is heard on a silent phone without changing the device's
        // ringer mode.
        ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
        ringtone.stop();
    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting tick loop, which would otherwise keep running after the
        // activity is gone.
        handler.removeCallbacks(tickRunnable);
        super.onDestroy();
    }

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts first, so the loop continues at about one-millisecond spacing whatever this
            // pass does.
            handler.postDelayed(this, 1);
            if (TimerActivity.this.running) {
                long currentMillis = System.currentTimeMillis();
                long elapsedMillis = currentMillis - startMillis;
                // Integer division truncates: 4,498,500 ms left shows 1 h 14 min 58 s, and
                // anything from -999 to 999 ms becomes 0.
                long seconds = (durationMillis - elapsedMillis) / 1000;
                int hours = (int) (seconds / 3600);
                seconds = (seconds - hours * 3600);
                int minutes = (int) (seconds / 60);
                seconds = seconds % 60;
                // Fires once, because running is cleared here; seconds is forced to 0 for the
                // display.
                if(hours <= 0 && minutes <= 0 && seconds <= 0) {
                    running = false;
                    seconds = 0;
                    playRingtone();
                }
                String hoursString = hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours);
                String minString = minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes);
                String secString = seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds);
                String time = hoursString + " : " + minString + " : " + secString;
                timerText.setText(time);
            }
        }
    };
}
