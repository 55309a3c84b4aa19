package com.obvevan.calendar;

import android.app.Application;

/**
 * The application object. Its settings give the calendar engine the range that
 * IslamicCalendar.configure takes.
 */
public class CalNoteApplication extends Application {
    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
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
