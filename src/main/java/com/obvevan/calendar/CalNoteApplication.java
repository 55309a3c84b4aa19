/*
 * Application object that owns two helpers. Stats is created lazily and counts app starts from
 * onCreate. Settings returns a fixed pair of range values. Stats keeps its counters in the
 * app_stats SharedPreferences file, counts notes by opening the note store on demand, and render
 * writes the figures into three TextViews.
 */
package com.obvevan.calendar;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.calendar.AlarmStore;
import app.calendar.DateFormatHelper;
import app.calendar.R;

/**
 * The application object. Its settings give the calendar engine the range that
 * IslamicCalendar.configure takes.
 */
public class CalNoteApplication extends Application {
    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
    }

    /**
     * Created on the first getStats call with the Application as its context, so it outlives any
     * single activity.
     */
    private Stats stats;

    public Stats getStats() {
        if (stats == null)
            stats = new Stats(this);
        return stats;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per process start, so app_starts counts process launches, not screens
        // opened.
        getStats().countStart();
    }

    /** Figures the app counts itself, on this device: notes stored, app starts, first start. */
    public static class Stats {
        private final Context context;

        Stats(Context context) {
            this.context = context;
        }

        private SharedPreferences prefs() {
            return context.getSharedPreferences("app_stats", Context.MODE_PRIVATE);
        }

        void countStart() {
            SharedPreferences prefs = prefs();
            // Read, add one, write back. A missing counter reads as 0, so the first launch stores
            // 1.
            SharedPreferences.Editor editor = prefs.edit().putInt("app_starts", prefs.getInt("app_starts", 0) + 1);
            // first_start is written only once. Later launches leave the first timestamp
            // unchanged.
            if (!prefs.contains("first_start"))
                editor.putLong("first_start", System.currentTimeMillis());
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // new values for later reads.
            editor.apply();
        }

        public int getNotesStored() {
            AlarmStore store = new AlarmStore(context);
            // Using the full int range as the year range counts every stored note. The store is
            // closed right after counting.
            int count = store.getNotesForYearRange(Integer.MIN_VALUE, Integer.MAX_VALUE).size();
            store.close();
            return count;
        }

        public void render(TextView notesRow, TextView startsRow, TextView sinceRow) {
            notesRow.setText(context.getString(R.string.stats_notes_stored, getNotesStored()));
            startsRow.setText(context.getString(R.string.stats_app_starts, prefs().getInt("app_starts", 0)));
            DateFormatHelper.refreshCalendar();
            // If first_start is missing, the current time is formatted in its place.
            sinceRow.setText(context.getString(R.string.stats_first_start,
                    DateFormatHelper.formatDayMonthYear(prefs().getLong("first_start", System.currentTimeMillis()))));
        }
    }

    public static class Settings {
        public int getRangeStart() {
            return 17325;
        }

        public int getRangeEnd() {
            return 17;
        }
    }
}
