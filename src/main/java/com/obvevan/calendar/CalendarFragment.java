/*
 * Hosts one month page: the page number in the fragment arguments is decoded into a 0-based month
 * and a year, that month's notes are loaded with one or two placeholders at the front, and a
 * CalendarAdapter is built over them with the range from the app settings. onAttach has to run
 * first, because onCreateView and the loaders use activity. reload rebuilds both the list and the
 * adapter for another month.
 */
package com.obvevan.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ColorPalette;
import app.calendar.LayoutIds;
import app.calendar.ScheduleItem;
import app.calendar.ViewIds;

import java.util.List;

public class CalendarFragment extends Fragment
{
    private CalendarAdapter adapter;
    private RecyclerView recyclerView;
    private int year, month, initialPosition = 0;
    private List dateList;
    private RecyclerView.LayoutManager layoutManager;
    MainActivity activity;
    boolean hasImage = false, hasLunar = false, hasHoliday = false;
    private RelativeLayout rootLayout;

    /**
     * The placeholders fill the grid and footer positions, so real notes start at index
     * headerCount; both this and the adapter read ColorPalette.showFooter, so the counts agree.
     */
    private void loadDates(int year, int month)
    {
        dateList = activity.getDatabase().getNotesForMonth(month, year);
        dateList.add(0, new ScheduleItem());
        if (ColorPalette.showFooter)
            dateList.add(1, new ScheduleItem());

    }

    private void setupRecyclerView(View view, int position)
    {
        recyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerView);
        // Kept as the adapter's currentPage; it is a page number, not a list position.
        initialPosition = position;
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        updateAdapter();
    }

    public static CalendarFragment newInstance(int position)
    {
        CalendarFragment calendarFragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putInt("sn", position);
        calendarFragment.setArguments(args);
        return calendarFragment;
    }

    /**
     * A new adapter each time, with the range set before setAdapter so the grid, built when its
     * holder is created, uses it.
     */
    private void updateAdapter()
    {
        CalNoteApplication calNoteApplication = (CalNoteApplication) activity.getApplication();
        int rangeStart = calNoteApplication.getSettings().getRangeStart();
        int rangeEnd = calNoteApplication.getSettings().getRangeEnd();
        adapter = new CalendarAdapter(dateList, initialPosition, activity);
        adapter.setRange(rangeStart, rangeEnd);
        recyclerView.setAdapter(adapter);
    }

    public MonthView getMonthView()
    {
        return adapter.getMonthView();
    }

    public int getMonth()
    {
        return month;
    }

    public int getYear()
    {
        return year;
    }

    public List getDateList()
    {
        return dateList;
    }

    /**
     * Builds a new adapter for the given month, so the month grid is recomputed as well.
     */
    public void reload(int year, int month)
    {
        this.year = year;
        this.month = month;
        // Inverse of the decoding in onCreateView: year 2021 and month 1 give 2020 * 12 + 1 =
        // 24241.
        initialPosition = (year - 1) * 12 + month;
        // Empties the list the old adapter still holds; loadDates then stores a new list in
        // dateList.
        dateList.clear();
        loadDates(year, month);
        updateAdapter();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.fragmentCalendar, container, false);
        // sn is the page number stored by newInstance.
        int position = getArguments().getInt("sn");
        rootLayout = (RelativeLayout)view.findViewById(ViewIds.rootLayout);
        // The dark style (4) keeps the page dark below its rows.
        if (activity.getUiStyle() == 4) rootLayout.setBackgroundColor(0xFF212121);
        // Same decoding as CalendarAdapter.loadMonthData: page 5 gives year 1 and month 5, June as
        // a 0-based month.
        month = position / 12;
        year = 1 + month;
        month = position % 12;
        loadDates(year, month);
        setupRecyclerView(view, position);
        return view;
    }
}
