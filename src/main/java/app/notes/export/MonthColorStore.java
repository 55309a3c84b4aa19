package app.notes.export;

import android.app.Activity;
import android.content.SharedPreferences;

import app.calendar.ColorPalette;

import java.lang.ref.WeakReference;

/** Store that persists month colors in SharedPreferences. */
public class MonthColorStore {

    /** Key constant for color value. */
    private static final String KEY_COLOR = "month-color-";

    /** Preferences holding the month colors. */
    private SharedPreferences pref;

    /**
     * Instantiates a new month color store.
     *
     * @param context the reference to the activity.
     */
    public MonthColorStore(WeakReference context) {
        // The reference must still hold an Activity when this runs, since the result is cast and
        // used at once.
        pref = ((Activity) context.get()).getSharedPreferences("pref_month_color", Activity.MODE_PRIVATE);
    }

    /** Load all 12 month colors. */
    public void loadAllColors() {
        // Months are indices 0 to 11 and are used directly as array indices.
        for (int i = 0; i < 12; i++) {
            loadColor(i);
        }
    }

    /**
     * Load month color for given month.
     *
     * @param month the month (0-based).
     */
    public void loadColor(int month) {
        // The current palette entry is the default, so a month with no saved value keeps its
        // in-memory color.
        ColorPalette.monthColors[month] = pref.getInt(KEY_COLOR + month, ColorPalette.monthColors[month]);
    }

    /**
     * Persist updated month color for given month.
     *
     * @param month the month (0-based)
     * @param color the color.
     */
    public void saveColor(int month, int color) {
        // Memory is updated first. commit() writes synchronously, so the value is stored before
        // this returns.
        ColorPalette.monthColors[month] = color;
        pref.edit().putInt(KEY_COLOR + month, color).commit();
    }
}
