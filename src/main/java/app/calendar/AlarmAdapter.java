/*
 * Adapts a list of ScheduleItem notes to ListView rows, each showing the day with its month name,
 * the note text and a colour strip. The list is held by reference, so changes the caller makes
 * show up after notifyDataSetChanged. Item ids are the notes' stored row ids.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** ListView rows of a month's items: day and month name, the text and the colour. */
public class AlarmAdapter extends BaseAdapter {
    private final List items;
    private final LayoutInflater inflater;
    private final String[] monthNames;

    public AlarmAdapter(Context context, List items, Activity activity) {
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
        // Month names are looked up by each item's 0-based month, so this array needs an entry for
        // every month index the items hold.
        this.monthNames = context.getResources().getStringArray(ArrayIds.monthNames);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returning the note's row id lets the ListView report the stored id to click listeners.
        return ((ScheduleItem) items.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every field is overwritten below, so no text or colour
        // from its earlier item stays visible.
        View row = convertView != null ? convertView : inflater.inflate(LayoutIds.alarmListRow, parent, false);
        ScheduleItem item = (ScheduleItem) items.get(position);
        ((TextView) row.findViewById(ViewIds.noteDate)).setText(item.getDay() + " " + monthNames[item.getMonth()]);
        ((TextView) row.findViewById(ViewIds.noteContent)).setText(item.getText());
        row.findViewById(ViewIds.noteColor).setBackgroundColor(item.getColor());
        return row;
    }
}
