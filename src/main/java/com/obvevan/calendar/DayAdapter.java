/*
 * Fills a month grid with one cell per DayInfo. getView inflates a day cell or reuses a recycled
 * one, then writes the day number, text colours and event line, and marks highlighted days and
 * today. Count, item and view all read the same list given to setItems, and every row gets a fixed
 * height derived from the grid height.
 */
package com.obvevan.calendar;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.ColorPalette;
import app.calendar.ColorIds;
import app.calendar.DayInfo;
import app.calendar.DrawableIds;
import app.calendar.LayoutIds;
import app.calendar.StringIds;
import app.calendar.ViewIds;

import java.util.List;

class DayAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater;
    private final int rowHeight;

    void setItems(List items) {
        this.items = items;
    }

    DayAdapter(LayoutInflater inflater, int gridHeight) {
        this.inflater = inflater;
        // Integer division, so a 700 px grid gives 100 px rows and a 705 px grid also gives 100.
        this.rowHeight = gridHeight / 7;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no views before setItems supplies
        // data.
        if (items != null) return items.size();
        return 0;
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int index, View convert, ViewGroup parent) {
        // A recycled cell may be passed in, so each branch below sets both a colour and a text;
        // otherwise a reused cell would keep the previous day's highlight or label.
        if (convert == null) convert = inflater.inflate(LayoutIds.dayCell, parent, false);
        LinearLayout cell = (LinearLayout) convert.findViewById(ViewIds.dayCell);
        TextView dayNum = (TextView) convert.findViewById(ViewIds.dayNumber);
        dayNum.setText(((DayInfo) items.get(index)).getName());
        dayNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, ColorPalette.dayTextSize);
        ViewGroup.LayoutParams rowParams = cell.getLayoutParams();
        rowParams.height = rowHeight;
        dayNum.setTextColor(((DayInfo) items.get(index)).getTextColor());
        if (((DayInfo) items.get(index)).isHighlighted()) {
            int color = ((DayInfo) items.get(index)).getHighlightColor();
            // XOR flips bits of the alpha byte only, so an opaque 0xFF336699 becomes 0xB7336699
            // and the RGB part is unchanged.
            dayNum.setBackgroundColor(0x48000000 ^ color);
        } else dayNum.setBackgroundResource(ColorIds.cellBackground);
        TextView eventText = (TextView) convert.findViewById(ViewIds.dayEvent);
        eventText.setTextColor(((DayInfo) items.get(index)).getTextColor());
        // Today shows a fixed label instead of its description.
        if (((DayInfo) items.get(index)).isToday()) {
            cell.setBackgroundResource(DrawableIds.activeBackground);
            eventText.setText(StringIds.activeLabel);
        } else {
            cell.setBackgroundResource(ColorIds.cellBackground);
            eventText.setText(((DayInfo) items.get(index)).getDescription());
        }
        return convert;
    }
}
