/*
 * Builds one month page. It inflates one of seven layouts, binds its header, title, subtitle and
 * day grid, and forwards header taps and day taps to a MonthViewListener. The grid is driven by a
 * DayAdapter fed through setItems. setMonthYear stores the month and year that both the header
 * colour and the day-pick callback use.
 */
package com.obvevan.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.calendar.ColorPalette;
import app.calendar.DayInfo;
import app.calendar.LayoutIds;
import app.calendar.ViewIds;

import java.util.List;

class MonthView {
    /**
     * The listener must be set before the user taps the header or a day, since both handlers call
     * it without a null check.
     */
    interface MonthViewListener {
        void onHeaderClick();

        void onDayPicked(int day, int month, int year);
    }

    private TextView titleText;
    private TextView subtitleText;
    private TextView headerText;
    private GridView grid;
    private RelativeLayout container;
    private int month, year;
    private View root;
    private MonthViewListener listener;
    private DayAdapter adapter;
    private LayoutInflater inflater;
    private final int cellHeight;

    /**
     * The constructor argument style picks one of these layouts. It must be 0 to 6 or the array lookup
     * throws.
     */
    private final int[] styleLayouts = {
            LayoutIds.monthPage1, LayoutIds.monthPage2, LayoutIds.monthPage3, LayoutIds.monthPage4,
            LayoutIds.monthPage5, LayoutIds.monthPage6, LayoutIds.monthPage7
    };

    private void bindViews() {
        container = (RelativeLayout) root.findViewById(ViewIds.monthHeader);
        headerText = (TextView) root.findViewById(ViewIds.monthHeaderText);
        titleText = (TextView) root.findViewById(ViewIds.titleText);
        subtitleText = (TextView) root.findViewById(ViewIds.subtitleText);
        grid = (GridView) root.findViewById(ViewIds.monthGrid);
        // The grid height and the adapter share cellHeight, so each grid row is one seventh of it.
        grid.getLayoutParams().height = cellHeight;
        adapter = new DayAdapter(inflater, cellHeight);
        grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        grid.setOnItemClickListener(itemClickListener);
        container.setOnClickListener((v) -> {
            onHeaderClick(v);
        });
    }

    private void onHeaderClick(View v) {
        listener.onHeaderClick();
    }

    View getRoot() {
        return root;
    }

    void setListener(MonthViewListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        // Must follow construction, since adapter exists only after bindViews;
        // notifyDataSetChanged makes the grid redraw with the new list.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    void setTitle(String title) {
        titleText.setText(title);
    }

    void setSubtitle(String subtitle) {
        subtitleText.setText(subtitle);
    }

    public void updateBackground() {
        // month must be a valid index into ColorPalette.monthColors.
        container.setBackgroundColor(ColorPalette.monthColors[month]);
    }

    void setHeader(String header) {
        headerText.setText(header);
    }

    void setMonthYear(int month, int year) {
        this.month = month;
        this.year = year;
        updateBackground();
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView av, View v, int index, long id) {
            String dayStr = ((DayInfo) adapter.getItem(index)).getName();
            // Blank cells carry an empty name and are ignored.
            if (dayStr.equals("")) return;
            // 99 stays as the value when the name does not parse as a number, and then no callback
            // is made; a name of "12" instead yields onDayPicked(12, month, year).
            int day = 99;
            try {
                day = Integer.parseInt(dayStr);
            } catch (NumberFormatException e) {
            }
            if (day != 99) listener.onDayPicked(day, month, year);
        }
    };

    MonthView(Context c, int style, int cellHeight) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. inflater and cellHeight are assigned before bindViews, which
        // reads both.
        this.root = inflater.inflate(styleLayouts[style], null);
        this.cellHeight = cellHeight;
        bindViews();
    }
}
