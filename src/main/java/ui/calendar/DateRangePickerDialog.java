/*
 * Shows a two-tab dialog for picking a date range and reports it to a RangeSelectionListener.
 * onCreateView seeds the start as today at midnight and the end thirty days later, and
 * onViewCreated builds the From and To pages from those values. Each page reports day picks back
 * through StartDayListener or EndDayListener, which update the shared start and end fields and the
 * label. Confirm turns the picks into an ordered range ending at 23:59:59; a dismissal without
 * confirm reports a cancellation from onDestroy.
 */
package ui.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.calendar.DateFormatHelper;
import app.calendar.LayoutIds;
import app.calendar.ViewIds;

import com.obvevan.calendar.date_picker.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

public class DateRangePickerDialog extends DialogFragment implements StartDateFragment.StartDayListener, EndDateFragment.EndDayListener {
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Set only by confirmSelection, so onDestroy can tell a confirm from a cancel.
     */
    private boolean confirmed;
    private Calendar lastPicked;
    /**
     * Raw ends of the shown range; updateRangeLabel reads them as picked, so reverse picks show
     * unswapped until confirm.
     */
    private long endMillis;
    private long startMillis;
    private TextView rangeLabel;
    private RangeSelectionListener rangeListener;
    /**
     * Scratch calendar written by setSelectedDate; each caller first replaces it with a new
     * instance, because startDate may still point at the previous one.
     */
    private Calendar selectedDate;
    /**
     * Also the object handed to the listener, so confirm may change its time of day.
     */
    private Calendar startDate;
    private CustomViewPager viewPager;

    private void dismissDialog(View view) {
        getDialog().dismiss();
    }

    public static DateRangePickerDialog newInstance() {
        return new DateRangePickerDialog();
    }

    private void confirmSelection() {
        // The end is the shown one: a start pick alone leaves it at its default or earlier pick.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.endMillis);
        // Marked before the listener runs, so the dismiss below does not also report a
        // cancellation.
        this.confirmed = true;
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (this.rangeListener != null) {
            // Picks made in reverse order are swapped so the range runs forward
            if (this.startDate.after(calendar)) {
                // The old start becomes the end at 23:59:59, and the picked day becomes the start
                // at midnight.
                this.startDate.set(Calendar.HOUR_OF_DAY, 23);
                this.startDate.set(Calendar.MINUTE, 59);
                this.startDate.set(Calendar.SECOND, 59);
                calendar.set(year, month, day, 0, 0, 0);
                // Example: a start on a later day than an end picked at 14:30 gives the end's day
                // at 00:00:00 up to the start's day at 23:59:59.
                this.rangeListener.onRangeSelected(calendar, this.startDate);
            } else {
                // Same-day picks land here: a start at 00:00 is not after the end's pick time, so
                // the range covers that whole day.
                calendar.set(year, month, day, 23, 59, 59);
                this.rangeListener.onRangeSelected(this.startDate, calendar);
            }
        }
        getDialog().dismiss();
    }

    private void updateRangeLabel() {
        this.rangeLabel.setText(DateFormatHelper.formatDayMonthYear(this.startMillis) + " - " + DateFormatHelper.formatDayMonthYear(this.endMillis));
    }

    private void setupPager(ViewPager pager) {
        DatePagerAdapter datePagerAdapter = new DatePagerAdapter(getChildFragmentManager());
        // Page 0 is From and page 1 is To; onStartDayPicked relies on that order when it switches
        // to index 1.
        datePagerAdapter.addFragment(StartDateFragment.newInstance(this.startMillis), "From");
        datePagerAdapter.addFragment(EndDateFragment.newInstance(this.endMillis), "To");
        pager.setAdapter(datePagerAdapter);
    }

    /**
     * Month is zero-based, as Calendar and CalendarView use it; without startOfDay the time of day
     * stays at the moment selectedDate was created.
     */
    private void setSelectedDate(int year, int month, int day, boolean startOfDay) {
        this.selectedDate.set(year, month, day);
        if (startOfDay) {
            this.selectedDate.set(Calendar.HOUR_OF_DAY, 0);
            this.selectedDate.clear(Calendar.MINUTE);
            this.selectedDate.clear(Calendar.SECOND);
        }
    }

    private void onConfirmClicked(View view) {
        confirmSelection();
    }

    public void setRangeListener(RangeSelectionListener rangeSelectionListener) {
        this.rangeListener = rangeSelectionListener;
    }

    @Override
    public void onEndDayPicked(int year, int month, int dayOfMonth) {
        this.selectedDate = Calendar.getInstance();
        setSelectedDate(year, month, dayOfMonth, false);
        Calendar calendar = this.selectedDate;
        this.lastPicked = calendar;
        // endMillis feeds the label and the range handed to the listener.
        this.endMillis = calendar.getTimeInMillis();
        updateRangeLabel();
    }

    @Override
    public void onStartDayPicked(int year, int month, int dayOfMonth) {
        this.selectedDate = Calendar.getInstance();
        setSelectedDate(year, month, dayOfMonth, true);
        Calendar calendar = this.selectedDate;
        this.startDate = calendar;
        this.startMillis = calendar.getTimeInMillis();
        // Moves to the To page so the end is picked next.
        this.viewPager.setCurrentItem(1);
        updateRangeLabel();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.selectedDate = Calendar.getInstance();
        // Today's own fields are fed back in only to zero the time, giving midnight today.
        setSelectedDate(this.selectedDate.get(Calendar.YEAR), this.selectedDate.get(Calendar.MONTH), this.selectedDate.get(Calendar.DAY_OF_MONTH), true);
        Calendar calendar = this.selectedDate;
        this.startDate = calendar;
        this.startMillis = calendar.getTimeInMillis();
        // Default end is 30 days after the start
        this.endMillis = this.startMillis + 2592000000L;
        DateFormatHelper.refreshCalendar();
        return layoutInflater.inflate(LayoutIds.dateRangeDialog, viewGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reached after the cancel button or any other dismissal without confirm, since none of
        // them set confirmed.
        if (!this.confirmed && this.rangeListener != null) {
            this.rangeListener.onRangeCancelled();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewPager = view.findViewById(ViewIds.datePager);
        setupPager(this.viewPager);
        // Reset for each new view; only the confirm path sets it true.
        this.confirmed = false;
        ((TabLayout) view.findViewById(ViewIds.dateTabs)).setupWithViewPager(this.viewPager);
        this.rangeLabel = view.findViewById(ViewIds.rangeText);
        this.confirmButton = view.findViewById(ViewIds.confirmButton);
        this.cancelButton = view.findViewById(ViewIds.cancelButton);
        this.confirmButton.setOnClickListener(clicked -> onConfirmClicked(clicked));
        this.cancelButton.setOnClickListener(clicked -> dismissDialog(clicked));
        updateRangeLabel();
    }
}
