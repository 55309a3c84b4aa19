/*
 * Binds a list of notes to RecyclerView rows. The row layout is picked by a style index, and each
 * row shows a weekday and date label, the note text and a colour swatch. Taps and long presses
 * pass the note at the bound position to an OnNoteActionListener. The list is held by reference,
 * and setNotes swaps it without notifying, so the caller must call notifyDataSetChanged
 * afterwards.
 */
package com.obvevan.calendar.note_list_page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.LayoutIds;
import app.calendar.ScheduleItem;
import app.calendar.ViewIds;

import java.util.Calendar;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to ScheduleItem on every bind and click, so any other
     * element type throws ClassCastException.
     */
    private List notes;

    /**
     * Indexed directly by the note's month, which is also passed to Calendar.set, so index 0 is
     * the first month and twelve entries are needed.
     */
    private String[] monthNames;
    /**
     * Indexed by DAY_OF_WEEK - 1, so Calendar.SUNDAY (1) reads entry 0 and seven entries are
     * needed.
     */
    private String[] weekdayNames;

    /**
     * Used as an index into itemLayouts, so only 0 to 6 are valid; anything else throws in
     * onCreateViewHolder.
     */
    private int layoutStyle;
    private OnNoteActionListener listener;

    // One item layout per UI style
    private final int[] itemLayouts =
            {LayoutIds.note_list_item_style_0,
                    LayoutIds.note_list_item_style_1,
                    LayoutIds.note_list_item_style_2,
                    LayoutIds.note_list_item_style_3,
                    LayoutIds.note_list_item_style_4,
                    LayoutIds.note_list_item_style_5,
                    LayoutIds.note_list_item_style_6};

    public static interface OnNoteActionListener {
        public void onNoteClicked(ScheduleItem note);

        public void onNoteLongPressed(ScheduleItem note);
    }

    public NoteListAdapter(List notes, String[] monthNames,
                           int layoutStyle,
                           String[] weekdayNames,
                           OnNoteActionListener listener) {
        this.notes = notes;
        this.monthNames = monthNames;
        this.weekdayNames = weekdayNames;
        this.layoutStyle = layoutStyle;
        this.listener = listener;
    }

    /**
     * Only the reference changes here; rows keep showing the old data until the caller notifies
     * the adapter.
     */
    public void setNotes(List notes) {
        this.notes = notes;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayouts[layoutStyle], parent, false);

        return new NoteViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindNote((NoteViewHolder) holder, position);
    }

    /**
     * Both listeners are replaced on every bind, so a recycled holder reports the note for its
     * current position rather than an earlier one.
     */
    public void onBindNote(NoteViewHolder holder, int position) {
        String dateText = buildDateLabel((ScheduleItem) notes.get(position));

        holder.getDateView().setText(dateText);
        holder.getTitleView().setText(((ScheduleItem) notes.get(position)).getText());
        holder.getColorView().setBackgroundColor(((ScheduleItem) notes.get(position)).getColor());

        holder.getContainer().setOnClickListener(view -> {
            onItemClick(position, view);
        });

        holder.getContainer().setOnLongClickListener(view -> {
            return onItemLongClick(position, view);
        });
    }

    private String buildDateLabel(ScheduleItem note) {
        int day = note.getDay();
        int month = note.getMonth();
        int year = note.getYear();

        // getInstance starts from the current moment, and set changes only the date fields.
        // Calendar's default leniency rolls an out-of-range day into the next month instead of
        // failing.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // For example, a note falling on a Sunday gives DAY_OF_WEEK 1, so weekdayNames[0] is used,
        // followed by ", ", the day number, the month name and the year.
        return weekdayNames[weekDay - 1] + ", " + day + " " + monthNames[month] + " " + year;
    }

    private void onItemClick(int position, View view) {
        listener.onNoteClicked((ScheduleItem) notes.get(position));
    }

    private boolean onItemLongClick(int position, View view) {
        listener.onNoteLongPressed((ScheduleItem) notes.get(position));
        // Returning true consumes the long press, so the click listener does not also fire.
        return true;
    }

    /**
     * Looks up the four child views once per inflated row, so binding only sets their contents.
     */
    public static class NoteViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout container;
        private final TextView dateView;
        private final TextView titleView;
        private final TextView colorView;

        public NoteViewHolder(View view) {
            super(view);
            // onContainerClick has an empty body, so taps on the root view do nothing here; the
            // container's own listener is set in onBindNote.
            view.setOnClickListener(v -> onContainerClick(v));
            container = view.findViewById(ViewIds.cn_layout_note_item);
            dateView = view.findViewById(ViewIds.cn_tv_note_date);
            titleView = view.findViewById(ViewIds.cn_tv_note_title);
            colorView = view.findViewById(ViewIds.cn_tv_note_color);
        }

        private static void onContainerClick(View view) {
        }

        public ConstraintLayout getContainer() {
            return container;
        }

        public TextView getColorView() {
            return colorView;
        }

        public TextView getDateView() {
            return dateView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
