package com.obvevan.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.calendar.AlarmAdapter;
import app.calendar.AlarmStore;
import app.calendar.ArrayIds;
import app.calendar.LayoutIds;
import app.calendar.ScheduleItem;
import app.calendar.ScreenUtils;
import app.calendar.StringIds;
import app.calendar.ViewIds;
import app.sync.ConfirmDialog;
import app.sync.EventDialog;
import app.sync.NumberPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lists the notes for one month and year. A tap edits a note through EventDialog, and a long press
 * deletes it after ConfirmDialog.
 */
public class NotesActivity extends BaseNoteListActivity implements EventDialog.OnEventSavedListener, ConfirmDialog.OnConfirmListener {

    private List notes = new ArrayList();

    private AlarmStore notesDatabase;

    private TextView emptyView;

    private ListView notesList;

    private Activity hostActivity;

    private AlarmAdapter notesAdapter;

    /**
     * month is 0-based (0..11), as from Date.getMonth. It indexes monthNames and keywords, so both
     * arrays need 12 entries.
     */
    private int month = 1, year = 1;

    private boolean actionInProgress = false, notesChanged = false;

    private Button prevButton, nextButton;

    private Button monthButton;

    private String[] monthNames;

    private String emptyMessage;

    private EventDialog actionDialog = null;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            if (!actionInProgress) {
                ScheduleItem item = (ScheduleItem) notes.get(position);
                // The dialog is built once, from the first tapped item. Later taps reuse it and
                // pass the current item to show.
                if (actionDialog == null)
                    actionDialog = new EventDialog(NotesActivity.this, NotesActivity.this, item.getDay(),
                            item.getMonth(), item.getYear());
                actionDialog.show(item.getDay(), item.getMonth(), item.getYear(), item);
            }
        }
    };

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
            // Cleared only in onConfirm, so taps are ignored while a delete is pending. Returning
            // false leaves the event unconsumed. Any click that follows is dropped by the
            // actionInProgress check.
            actionInProgress = true;
            ScheduleItem item = (ScheduleItem) notes.get(position);
            ConfirmDialog dialog = new ConfirmDialog(hostActivity, notesDatabase, NotesActivity.this, item);
            return false;
        }

    };

    private void initViews() {
        // Must run before the adapter is built, because loadNotesFor replaces the notes list
        // object.
        loadNotesFor(month, year);
        emptyView = (TextView) findViewById(ViewIds.emptyText);
        notesList = (ListView) findViewById(ViewIds.notesList);
        notesAdapter = new AlarmAdapter(this, notes, this);
        notesList.setAdapter(notesAdapter);
        notesAdapter.notifyDataSetChanged();
        notesList.setOnItemClickListener(itemClickListener);
        notesList.setOnItemLongClickListener(itemLongClickListener);

        if (notes.isEmpty())
            emptyView.setVisibility(View.VISIBLE);

        monthButton = (Button) findViewById(ViewIds.monthButton);
        monthButton.setText(monthNames[month] + " " + String.valueOf(year));
        monthButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onMonthTitleClick();
            }
        });

        prevButton = (Button) findViewById(ViewIds.prevButton);
        nextButton = (Button) findViewById(ViewIds.nextButton);

        prevButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                previousMonth();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nextMonth();
            }
        });

        emptyMessage = getResources().getString(StringIds.noNotes);

    }

    private void loadNotes() {
        loadBannerFromLayout();
    }

    private void nextMonth() {
        // Month 11 of year Y rolls over to month 0 of Y + 1.
        if (++month > 11) {
            month = 0;
            year = year + 1;
        }

        showMonth(1, month, year);

    }

    private void previousMonth() {
        // Month 0 of year Y rolls back to month 11 of Y - 1.
        if (--month < 0) {
            month = 11;
            year = year - 1;
        }

        showMonth(1, month, year);

    }

    private void loadNotesFor(int month, int year) {
        notes = notesDatabase.getNotesForMonth(month, year);
    }

    private void onMonthTitleClick() {
        new NumberPickerDialog(this, 5, month, year, (action, pickedMonth, pickedYear) -> {
            if (action == 1)
                showMonth(1, pickedMonth, pickedYear);
        }, monthNames);
    }

    public void showMonth(int flag, int month, int year) {
        this.month = month;
        this.year = year;
        // This empties the old list, which the current adapter still holds, before a new list is
        // loaded.
        notes.clear();
        String title = monthNames[month] + " " + String.valueOf(year);

        monthButton.setText(title);
        loadNotesFor(month, year);
        // A new adapter is needed because loadNotesFor swapped the list the old adapter wrapped.
        notesAdapter = new AlarmAdapter(this, notes, this);
        notesList.setAdapter(notesAdapter);
        notesAdapter.notifyDataSetChanged();

        emptyView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onConfirm(boolean okPressed, ScheduleItem item) {
        actionInProgress = false;
        if (okPressed) {
            notesDatabase.delete(item.getId());
            showMonth(1, month, year);
            notesChanged = true;
        }
    }

    @Override
    public void onSave(int day, int month, int year, boolean saved, ScheduleItem existingEvent, String text, int color) {
        // A blank new note is dropped. A blank edit of an existing note deletes it instead.
        boolean blankNote = ScreenUtils.isBlank(text);
        if (blankNote && existingEvent == null)
            return;

        if (existingEvent == null) {
            ScheduleItem event = new ScheduleItem();
            event.setDay(day);
            event.setMonth(month);
            event.setYear(year);
            event.setText(text);
            event.setColor(color);
            // The start time is stamped with the current time on both add and update.
            event.setStartTime(System.currentTimeMillis());
            notesDatabase.insert(event);
        } else {
            if (!blankNote) {
                existingEvent.setText(text);
                existingEvent.getColor();
                existingEvent.setColor(color);
                existingEvent.setStartTime(System.currentTimeMillis());
                notesDatabase.update(existingEvent);
            } else {
                // an emptied note is removed
                notesDatabase.delete(existingEvent.getId());
            }
        }

        notesChanged = true;
        showMonth(1, month, year);
    }

    @Override
    public String getAdUnitId() {
        return keywords[month];
    }

    @Override
    public void onBackPressed() {
        // Result 100 tells the caller to refresh. notesChanged is set in onConfirm and onSave.
        if (notesChanged)
            setResult(100);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityNotes);
        hostActivity = this;
        notesDatabase = new AlarmStore(this);
        ScreenUtils.setTransparentStatusBar(this);
        Calendar calendar = Calendar.getInstance();
        Date time = calendar.getTime();
        // getMonth is 0-based, and getYear counts years since 1900, so 1900 is added back.
        month = time.getMonth();
        year = time.getYear() + 1900;
        monthNames = getResources().getStringArray(ArrayIds.monthNames);
        keywords = getResources().getStringArray(ArrayIds.monthKeywords);
        // initViews needs notesDatabase and monthNames, which are set above.
        loadNotes();
        initViews();
    }
}
