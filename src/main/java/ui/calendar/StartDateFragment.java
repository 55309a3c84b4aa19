/*
 * Shows one CalendarView page for the start day and hands each tapped day to the enclosing dialog,
 * which then switches to the end page. The date to open on is stored in the arguments under
 * "millis" by the one-argument constructor, and onCreateView reads it back, so a page re-created
 * through the no-argument constructor still opens on that day.
 */
package ui.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.fragment.app.Fragment;

import app.calendar.LayoutIds;
import app.calendar.ViewIds;

public class StartDateFragment extends Fragment implements CalendarView.OnDateChangeListener {
    private long selectedMillis = 0;

    interface StartDayListener {
        void onStartDayPicked(int year, int month, int dayOfMonth);
    }

    public static StartDateFragment newInstance(long millis) {
        StartDateFragment startDateFragment = new StartDateFragment(millis);
        // The constructor also keeps the date in the arguments, which outlive a re-creation.
        startDateFragment.selectedMillis = millis;
        return startDateFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(LayoutIds.datePage, viewGroup, false);
        CalendarView calendarView = view.findViewById(ViewIds.calendarView);
        // requireArguments throws when no arguments were set, so the page must first come from
        // newInstance or the one-argument constructor.
        this.selectedMillis = requireArguments().getLong("millis");
        calendarView.setDate(this.selectedMillis);
        calendarView.setOnDateChangeListener(this);
        return view;
    }

    // The framework re-creates the page through this one; the date comes back in the arguments.
    public StartDateFragment() {
    }

    public StartDateFragment(long millis) {
        Bundle args = new Bundle();
        args.putLong("millis", millis);
        setArguments(args);
    }

    /**
     * Month arrives zero-based; the parent fragment must implement StartDayListener, as
     * DateRangePickerDialog does, or the cast throws ClassCastException.
     */
    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        ((StartDayListener) getParentFragment()).onStartDayPicked(year, month, dayOfMonth);
    }
}
