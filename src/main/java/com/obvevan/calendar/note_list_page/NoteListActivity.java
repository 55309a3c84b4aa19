/*
 * Lists stored notes in a RecyclerView in one of four view modes held in viewMode: 0 month, 1
 * year, 2 a picked date range, 3 text search. refreshNotes loads the list for the current mode,
 * refreshAdapter hands it to the adapter, and updateHeader sets the empty hint and the title.
 * setViewMode switches modes, and the prev and next buttons step the month or year. A tap on a
 * note opens the options dialog and a long press opens the editor, whose result is patched into
 * the loaded list. onBackPressed returns result 100 when anything changed.
 */
package com.obvevan.calendar.note_list_page;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevan.calendar.BaseNoteListActivity;
import com.obvevan.calendar.input_note.InputNoteActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.calendar.AlarmStore;
import app.calendar.DateFormatHelper;
import app.calendar.R;
import app.calendar.ScheduleItem;
import app.calendar.ScreenUtils;

import app.notes.export.ShareExporter;
import app.sync.ConfirmDialog;
import ui.calendar.DateRangePickerDialog;
import ui.calendar.RangeSelectionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in month, year, viewMode and notes. Every loader replaces notes and must then
 * call refreshAdapter so the adapter sees the new list.
 */
public class NoteListActivity extends BaseNoteListActivity {

    private AlarmStore noteStore;

    private TextView titleLabel, emptyHint;
    private RecyclerView recyclerView;

    private Button prevButton, nextButton;
    private ImageButton backButton, clearButton;
    private EditText searchInput;

    private ConstraintLayout listLayout, calendarLayout;

    /**
     * month is 0-based, like Calendar.MONTH and the store's month column.
     */
    private int month = 1, year = 1;
    private List<ScheduleItem> notes = new ArrayList<>();

    /**
     * Request code for the editor. onActivityResult only handles results that carry this code.
     */
    private final int editRequestCode = 1014;
    /**
     * Result code that onBackPressed sends back. MainActivity reloads its pages when it receives
     * 100.
     */
    private final int resultChangedCode = 100;

    /**
     * The view-mode dialog's item index becomes the mode directly, so cn_viewmode_items must list
     * month, year, range and search in that order.
     */
    private int viewMode = 0;
    private String exportTitle;

    private String[] monthNames;
    private String[] weekdayNames;

    private int uiStyle = 0;
    /**
     * Set when an edit or delete is applied, and never reset while the screen is open.
     */
    private boolean dataChanged = false;

    private NoteListAdapter noteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        // The banner goes into R.id.adView with its own unit id, not the one from getAdUnitId.
        initBannerAd(R.id.adView, getString(R.string.adMobBannerBInter));
        // The style must be loaded before applyUiStyle and before setupRecyclerView hands it to
        // the adapter.
        loadUiStyle();
        applyUiStyle();
        hideActionBar();
        // Views are bound before initData, which fills the list and sets the header through them.
        initViews();
        initData();
    }

    private void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private void applyUiStyle() {
        if (uiStyle == 4) {
            // Style 4 gets a near-black background on the root view.
            findViewById(R.id.root_view).setBackgroundColor(0xFF151515);
        }
    }

    private void initData() {
        noteStore = new AlarmStore(this);
        final Calendar calendar = Calendar.getInstance();
        // This replaces the placeholder values 1 and 1 with today's zero-based month and year.
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        monthNames = getResources().getStringArray(R.array.cn_months);
        weekdayNames = getResources().getStringArray(R.array.day_names);

        // The string arrays are read first because the adapter receives them when it is created.
        setupRecyclerView();
        refreshNotes(month, year);
    }

    private void initViews() {
        prevButton = findViewById(R.id.prev_button);
        nextButton = findViewById(R.id.next_button);
        titleLabel = findViewById(R.id.title_label);
        emptyHint = findViewById(R.id.empty_hint);
        recyclerView = findViewById(R.id.note_list);
        listLayout = findViewById(R.id.list_layout);
        calendarLayout = findViewById(R.id.calendar_layout);
        backButton = findViewById(R.id.back_button);
        clearButton = findViewById(R.id.clear_button);
        searchInput = findViewById(R.id.search_input);
        // Stays hidden until updateHeader decides from the loaded list.
        emptyHint.setVisibility(View.GONE);

        prevButton.setOnClickListener(v -> goToPreviousMonth(v));
        nextButton.setOnClickListener(v -> goToNextMonth(v));
        backButton.setOnClickListener(v -> showCalendarView(v));
        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        clearButton.setOnClickListener(v -> clearSearch(v));
        exportTitle = getResources().getString(R.string.cn_exportnote_title);
        final FloatingActionButton floatBtn = findViewById(R.id.export_button);
        floatBtn.setOnClickListener(v -> exportNotes(v));
        setDateLabelListener();
    }

    private void goToPreviousMonth(final View v) {
        // Month mode steps through months 0 to 11 and carries into the year. Year mode changes
        // only the year. Range mode hides these buttons.
        if (viewMode == 0) {
            month--;
            // Example: stepping back from January (0) of 2024 gives December (11) of 2023.
            if (month < 0) {
                month = 11;
                year--;
            }
        } else if (viewMode == 1) {
            year--;
        }
        refreshNotes(month, year);
    }

    private void goToNextMonth(final View v) {
        if (viewMode == 0) {
            month++;
            // Example: stepping forward from December (11) wraps to January (0) of the next year.
            if (month > 11) {
                month = 0;
                year++;
            }
        } else if (viewMode == 1) {
            year++;
        }
        refreshNotes(month, year);
    }

    private void showCalendarView(final View v) {
        // viewMode is set directly here, so the layout swap that setViewMode does when leaving
        // search is done by hand below.
        viewMode = 0;
        refreshNotes(month, year);
        listLayout.setVisibility(View.GONE);
        calendarLayout.setVisibility(View.VISIBLE);
        ScreenUtils.hideKeyboard(this);
    }

    private boolean onSearchAction(final TextView v, final int actionId, final KeyEvent event) {
        performSearch();
        // Returning true consumes every editor action, whatever actionId is.
        return true;
    }

    private void clearSearch(final View v) {
        // Only the field is cleared; the list shown stays as it was.
        searchInput.setText(null);
    }

    private void exportNotes(final View v) {
        // Exporting an empty list shows the not-found toast instead.
        if (!notes.isEmpty()) {
            final String viewRangeTitle = buildExportTitle();
            ShareExporter.shareNotesText(this, monthNames, exportTitle, viewRangeTitle, notes);
        } else {
            Toast.makeText(this, getString(R.string.cn_search_notfound), Toast.LENGTH_SHORT).show();
        }
    }

    private String buildExportTitle() {
        String viewRangeTitle = getResources().getString(R.string.cn_exportview_allrange);
        // Search mode has no date range, so the export title is only the all-range text without
        // the label.
        if (viewMode != 3) {
            // For example, month mode exports the all-range text, then " : ", then the label,
            // which holds the month name and year.
            viewRangeTitle += (" : " + titleLabel.getText().toString());
        }
        return viewRangeTitle;
    }

    private void onDateLabelClick(final View v) {
        showViewModeDialog();
    }

    private void onNoteDialogResult(final boolean result, final ScheduleItem target) {
        if (result) {
            dataChanged = true;
            // Range and search results cannot be rebuilt without the picker or a query, so after a
            // change the page falls back to its month mode.
            if (viewMode == 2 || viewMode == 3) {
                // From search this restores the calendar layout and reloads the month. From range
                // mode it reloads too, because viewMode is not 0 yet.
                setViewMode(0);
            } else {
                refreshNotes(month, year);
            }
        }
    }

    private void onViewModeSelected(final DialogInterface dialogInterface, final int which) {
        setViewMode(which);
    }

    private void performSearch() {
        final CharSequence text = searchInput.getText();
        // A null or blank query leaves the current list as it is.
        if (text != null && TextUtils.getTrimmedLength(text) > 0) {
            // Searches every stored note, whatever the mode, month or year. The query is the
            // untrimmed text, matched as a substring.
            notes = noteStore.searchNotes(text.toString());
            refreshAdapter();
        }
    }

    private void setViewMode(int mode) {
        // Leaving search mode restores the calendar layout before the new mode runs, even when the
        // switch returns early.
        if (viewMode == 3 && mode != 3) {
            listLayout.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.VISIBLE);
        }
        switch (mode) {
            case 0: // Month
                // Already in month mode, so nothing is reloaded.
                if (viewMode == 0) return;
                viewMode = 0;
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                refreshNotes(month, year);
                break;

            case 1: // Year
                if (viewMode == 1) return;
                viewMode = 1;
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                refreshNotes(month, year);
                break;

            case 2: // Range
                // There is no early return here, so choosing Range again reopens the picker for a
                // new range.
                viewMode = 2;
                // INVISIBLE rather than GONE keeps the buttons' space in the layout.
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                // With viewMode now 2, refreshNotes opens the range picker instead of loading
                // notes.
                refreshNotes(month, year);
                break;

            case 3: // Search
                if (viewMode == 3) return;
                viewMode = 3;
                listLayout.setVisibility(View.VISIBLE);
                calendarLayout.setVisibility(View.GONE);
                // In search mode refreshNotes clears the list and loads nothing, so search starts
                // with an empty list.
                refreshNotes(month, year);
                // This runs after refreshNotes, which shows the empty hint for the cleared list;
                // search starts without it.
                emptyHint.setVisibility(View.GONE);
                break;
        }
    }

    private void openNoteEditor(final ScheduleItem item) {
        Intent intent = new Intent(this, InputNoteActivity.class);
        intent.putExtra("DAY", item.getDay());
        intent.putExtra("MONTH", item.getMonth());
        intent.putExtra("YEAR", item.getYear());
        // The note's id goes in LIST_ID, and onActivityResult reads it back to find the row to
        // patch.
        intent.putExtra("LIST_ID", item.getId());
        startActivityForResult(intent, editRequestCode);
    }

    private void setDateLabelListener() {
        titleLabel.setOnClickListener(v -> onDateLabelClick(v));
    }

    private void loadUiStyle() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The style is stored as a string. A non-numeric value makes parseInt throw a
        // NumberFormatException.
        uiStyle = Integer.parseInt(sp.getString("ui_style", "0"));
    }

    private void refreshNotes(final int m, final int y) {
        // Range mode loads nothing here. It opens the picker, and the list and title change only
        // when the picker reports a range.
        if (viewMode == 2) {
            showRangePicker();
            return;
        }
        // In search mode neither branch matches, so the list stays empty until a query is run.
        notes.clear();
        if (viewMode == 0) {
            // getNotesForMonth already returns the notes ordered by day, so no filtering is
            // needed.
            notes = noteStore.getNotesForMonth(m, y);
        } else if (viewMode == 1) {
            // Year notes pass through the range filter so that they come back sorted by date.
            notes = filterNotesByRange(y, 0, 1, y, 12, 31, noteStore.getNotesForYear(y));
        }
        refreshAdapter();
        updateHeader();
    }

    /**
     * Called after every list change, so the empty hint always matches the current list.
     */
    private void updateHeader() {
        if (notes.isEmpty()) {
            emptyHint.setVisibility(View.VISIBLE);
        } else {
            emptyHint.setVisibility(View.GONE);
        }
        // Range mode gets its title from showRangeTitle, and search mode keeps the title it had.
        switch (viewMode) {
            // month indexes monthNames directly. Month 0 shows the first entry, followed by the
            // year.
            case 0: titleLabel.setText(monthNames[month] + " " + year); break;
            case 1: titleLabel.setText(String.valueOf(year)); break;
        }
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.note_list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is built with notes as it is at this point, before refreshNotes fills it,
        // and it gets later lists through setNotes.
        noteAdapter = new NoteListAdapter(notes, monthNames, uiStyle, weekdayNames,
                new NoteListAdapter.OnNoteActionListener() {
                    @Override
                    public void onNoteClicked(final ScheduleItem item) {
                        // A tap opens the options dialog, while a long press goes straight to the
                        // editor.
                        showNoteOptions(item);
                    }

                    @Override
                    public void onNoteLongPressed(final ScheduleItem item) {
                        openNoteEditor(item);
                    }
                });
        recyclerView.setAdapter(noteAdapter);
    }

    private void refreshAdapter() {
        // The adapter is handed the current list because notes is reassigned to a new list by
        // loads and searches.
        noteAdapter.setNotes(notes);
        noteAdapter.notifyDataSetChanged();
    }

    /**
     * Builds an epoch-milliseconds value in the device's default time zone from a 0-based month.
     */
    private long toMillis(final int y, final int m, final int d, final int h, final int min, final int s) {
        // set() does not touch the MILLISECOND field, so it keeps the value from getInstance().
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so out-of-range fields roll over. Month 12 becomes
        // January of the next year, and day 32 becomes a day of the next month.
        calendar.set(y, m, d, h, min, s);
        return calendar.getTimeInMillis();
    }

    private ArrayList<ScheduleItem> filterNotesByRange(final int startYear, final int startMonth, final int startDay, final int endYear,
            final int endMonth, final int endDay, final ArrayList<ScheduleItem> sourceList) {
        // The start bound is 00:00:00 on the start date and the end bound is 23:59:59 on the end
        // date. Both are inclusive, so notes on either end day match.
        final long startMillis = toMillis(startYear, startMonth, startDay, 0, 0, 0);
        final long endMillis = toMillis(endYear, endMonth, endDay, 23, 59, 59);
        ArrayList<ScheduleItem> result = new ArrayList<>();
        // Keys are the computed times, so sorting the keys orders notes by date, and by the order
        // they were met within a date. Example: if the first two matches fall on 5 March, they get
        // 01:01:01 and 01:01:02 and keep their order.
        HashMap<Long, ScheduleItem> map = new HashMap<>();
        // Each matching note gets its own time of day so that notes on the same date get distinct keys
        int hour = 1;
        int min = 1;
        int sec = 1;
        for (final ScheduleItem item : sourceList) {
            // Months are zero-based, as Calendar expects.
            long millis = toMillis(item.getYear(), item.getMonth(), item.getDay(), hour, min, sec);
            // Notes outside the two bounds are dropped and use no time slot.
            if (millis >= startMillis && millis <= endMillis) {
                map.put(millis, item);
                // The counter advances only on a match, so skipped notes use no time slot.
                sec++;
                if (sec > 59) {
                    min++;
                    sec = 0;
                    if (min > 59) {
                        hour++;
                        min = 0;
                    }
                }
            }
        }
        final Map<Long, ScheduleItem> sortedMap = ScreenUtils.sortMapByKey(map);
        Iterator<Map.Entry<Long, ScheduleItem>> iterator = sortedMap.entrySet().iterator();
        // Entries are removed from the sorted map as they are copied, leaving it empty afterwards.
        while (iterator.hasNext()) {
            Map.Entry<Long, ScheduleItem> entry = iterator.next();
            iterator.remove();
            result.add(entry.getValue());
        }
        return result;
    }

    private void showRangeTitle(final long startTime, final long endTime) {
        String startTxt = DateFormatHelper.formatDayMonthYear(startTime);
        String arrow = " - ";
        String endTxt = DateFormatHelper.formatDayMonthYear(endTime);
        titleLabel.setText(startTxt + arrow + endTxt);
    }

    private void showNoteOptions(final ScheduleItem note) {
        // The dialog works on the store directly, and its callback reaches onNoteDialogResult.
        new ConfirmDialog(this, noteStore, (result, noteItem) -> onNoteDialogResult(result, noteItem), note);
    }

    private void showRangePicker() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // An earlier picker with the same tag is removed first, so only one is shown at a time.
        Fragment prevFragment = fm.findFragmentByTag("CnDatePicker");
        if (prevFragment != null) {
            ft.remove(prevFragment);
        }
        // Adding to the back stack lets Back dismiss the picker and undo the removal of any
        // earlier one.
        ft.addToBackStack(null);
        DateRangePickerDialog rangePicker = new DateRangePickerDialog();
        rangePicker.setRangeListener(new RangeSelectionListener() {
            @Override
            public void onRangeSelected(Calendar startDate, Calendar endDate) {
                // The title is set from the picked instants before the notes are filtered.
                showRangeTitle(startDate.getTimeInMillis(), endDate.getTimeInMillis());
                int startDay = startDate.get(Calendar.DATE);
                int startMonth = startDate.get(Calendar.MONTH);
                int startYear = startDate.get(Calendar.YEAR);
                int endDay = endDate.get(Calendar.DATE);
                int endMonth = endDate.get(Calendar.MONTH);
                int endYear = endDate.get(Calendar.YEAR);
                // Whole years are fetched first, then filterNotesByRange trims them to the exact
                // picked days.
                ArrayList<ScheduleItem> allNotes = noteStore.getNotesForYearRange(startYear, endYear);
                notes = filterNotesByRange(startYear, startMonth, startDay, endYear, endMonth, endDay, allNotes);
                refreshAdapter();
                // updateHeader leaves the title alone in range mode, so the title set above stays
                // and only the empty hint is updated.
                updateHeader();
            }

            // Cancelling leaves viewMode at 2, with the earlier list and title still shown.
            @Override
            public void onRangeCancelled() { }
        });
        rangePicker.show(ft, "CnDatePicker");
    }

    private void showViewModeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.cn_viewmode_title));
        // which is the tapped item's index, passed on unchanged as the new mode.
        builder.setItems(getResources().getStringArray(R.array.cn_viewmode_items), (dialogInterface, which) -> onViewModeSelected(dialogInterface, which));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 888 from the editor is applied. The edited note is patched in the loaded
        // list instead of being reloaded from the store.
        if (requestCode == editRequestCode && resultCode == InputNoteActivity.CODE_HAS_UPDATES) {
            if (data != null) {
                // A missing LIST_ID reads as 0, which matches no stored note, since SQLite
                // AUTOINCREMENT ids start at 1.
                int listId = data.getIntExtra("LIST_ID", 0);
                int colorTag = data.getIntExtra("COLOR", 0);
                String noteText = data.getStringExtra("NOTE");
                // Only notes already loaded are patched. An edited note outside the current list
                // is ignored here.
                for (ScheduleItem item : notes) {
                    if (item.getId() == listId) {
                        // Set when a loaded note matches the returned LIST_ID (and after a delete
                        // through the options dialog); onBackPressed reports it to the caller.
                        dataChanged = true;
                        item.setColor(colorTag);
                        item.setText(noteText);
                        // A blank note comes back deleted by the editor, so it leaves the list.
                        if (ScreenUtils.isBlank(noteText)) notes.remove(item);
                        noteAdapter.notifyDataSetChanged();
                        // Refreshes the empty hint, which the removal may need to show.
                        updateHeader();
                        // The loop ends at the first match. Carrying on after notes.remove would
                        // make the for-each iterator throw ConcurrentModificationException.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (dataChanged) {
            // The caller gets resultChangedCode only after at least one edit was applied or a
            // note deleted. Otherwise no result is set.
            setResult(resultChangedCode);
        }
        finish();
    }
}
