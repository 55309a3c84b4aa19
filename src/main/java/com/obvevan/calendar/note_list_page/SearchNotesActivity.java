/*
 * Shows notes in a list by month, by year, by a picked date range or by text search. refreshList
 * reloads notes from AlarmStore for the current viewMode, refreshAdapter points the adapter at the
 * new list, and updateHeader sets the title and the empty label. Tapping the title opens an
 * options dialog, and the chosen item's index becomes the new mode. Tapping a note opens
 * InputNoteActivity for a result that is patched into the list in place. A long press opens
 * ConfirmDialog, whose delete outcome reloads the list. Either change sets dataChanged, which
 * decides the result returned on back.
 */
package com.obvevan.calendar.note_list_page;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevan.calendar.BaseNoteListActivity;
import com.obvevan.calendar.input_note.InputNoteActivity;

import app.calendar.AlarmStore;
import app.calendar.ArrayIds;
import app.calendar.DateFormatHelper;
import app.calendar.LayoutIds;
import app.calendar.ScheduleItem;
import app.calendar.ScreenUtils;
import app.calendar.StringIds;
import app.calendar.ViewIds;
import app.sync.ConfirmDialog;
import ui.calendar.DateRangePickerDialog;
import ui.calendar.RangeSelectionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchNotesActivity extends BaseNoteListActivity {

    private Button prevButton, nextButton;
    private TextView titleView, emptyView;
    private RecyclerView recyclerView;

    private String[] shortMonthNames;
    private String[] monthNames;
    private String[] weekdayNames;

    private EditText searchInput;
    private ImageButton clearButton;

    private NoteListAdapter adapter;
    private AlarmStore noteRepository;

    /**
     * Matched in onActivityResult to tell the editor's result apart from any other activity
     * result.
     */
    private final int REQUEST_EDIT_NOTE = 1014;
    /**
     * Returned to the caller on back, but only after at least one edited note was applied or a
     * note deleted.
     */
    private final int RESULT_CHANGED = 100;

    /**
     * Read from the "ui_style" preference. It selects the adapter's row layout, and the value 4
     * also recolours the header.
     */
    private int uiStyle;
    private boolean dataChanged;

    /**
     * Replaced wholesale by repository results, so every replacement must be followed by
     * refreshAdapter or the adapter keeps the old list.
     */
    private List notes;
    /**
     * Holds a 0-based Calendar.MONTH once initData runs, which overwrites this initial value.
     */
    private int month = 1;
    private int year = 1;

    /**
     * These values must match the item order of the options array, because onModeSelected passes
     * the tapped index straight to setViewMode.
     */
    private static final int MODE_MONTH = 0;
    private static final int MODE_YEAR = 1;
    private static final int MODE_RANGE = 2;
    private static final int MODE_SEARCH_RANGE = 3;

    private int viewMode = MODE_YEAR;

    private ConstraintLayout rangeLayout, monthLayout;


    public SearchNotesActivity() {
        notes = new ArrayList<>();
        viewMode = MODE_YEAR;
        dataChanged = false;
        uiStyle = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an editor result with code 888 and a non-null Intent is applied. Anything else
        // leaves the list as it is.
        if ((requestCode == REQUEST_EDIT_NOTE) && (resultCode == InputNoteActivity.CODE_HAS_UPDATES) && (data != null)) {
            // A missing LIST_ID reads as 0, so it would match a note whose id is 0.
            int listId = data.getIntExtra("LIST_ID", 0);
            // A missing COLOR extra reads as 0.
            int color = data.getIntExtra("COLOR", 0);
            String noteText = data.getStringExtra("NOTE");

            Iterator iterator = notes.iterator();
            while (iterator.hasNext()) {
                ScheduleItem item = (ScheduleItem) iterator.next();
                // Only the first note with a matching id is updated.
                if (item.getId() == listId) {
                    dataChanged = true;
                    item.setColor(color);
                    item.setText(noteText);
                    // A blank note comes back deleted by the editor, so it leaves the list.
                    if (ScreenUtils.isBlank(noteText)) iterator.remove();
                    // The note was changed in place and may have been removed, so the whole list
                    // is redrawn. updateHeader then shows the empty label if the last note is
                    // gone.
                    adapter.notifyDataSetChanged();
                    updateHeader();
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without a change no result is set, so the caller receives Activity's default
        // RESULT_CANCELED.
        if (dataChanged) {
            this.setResult(RESULT_CHANGED);
        }
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.search_notes_layout);

        initBannerAd(ViewIds.banner_container, getString(StringIds.bannerId));

        loadUiStyle();
        // Style 4 replaces the search header background with a fixed opaque colour.
        if (uiStyle == 4) {
            findViewById(ViewIds.cn_clt_search_header).setBackgroundColor(0xFF151515);
        }

        // initViews must run before initData, because setupRecycler and refreshList use the views
        // it looks up. loadUiStyle must run before both, because the adapter is built with
        // uiStyle.
        configureActionBar();
        initViews();
        initData();
    }

    /**
     * The month, year and search-range branches return early when that mode is already active, so
     * no reload happens. The range branch always runs, so choosing it again reopens the date
     * picker.
     */
    private void setViewMode(int mode) {
        //Ada perubahan status
        //Status sebelumnya SEARCH RANGE
        if ((viewMode == MODE_SEARCH_RANGE) && (mode != MODE_SEARCH_RANGE)) {
            rangeLayout.setVisibility(View.GONE);
            monthLayout.setVisibility(View.VISIBLE);
        }
        switch (mode) {
            case MODE_SEARCH_RANGE:
                if (viewMode == MODE_SEARCH_RANGE) return;
                viewMode = MODE_SEARCH_RANGE;
                rangeLayout.setVisibility(View.VISIBLE);
                monthLayout.setVisibility(View.GONE);
                // In search-range mode neither load branch of refreshList matches, so the current
                // list is only cleared. updateHeader would then show the empty label, and the next
                // line hides it again.
                refreshList(month, year);
                emptyView.setVisibility(View.GONE);
                break;
            case MODE_MONTH:
                if (viewMode == MODE_MONTH) return;
                viewMode = MODE_MONTH;
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                refreshList(month, year);
                break;
            case MODE_YEAR:
                if (viewMode == MODE_YEAR) return;
                viewMode = MODE_YEAR;
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                refreshList(month, year);
                break;
            case MODE_RANGE:
                viewMode = MODE_RANGE;
                // INVISIBLE rather than GONE keeps the buttons' space, so the header does not
                // shift.
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                refreshList(month, year);
                break;
        }
    }

    /**
     * Calendar.set leaves the milliseconds field as taken from the current time.
     */
    private long toMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /**
     * Keeps the notes whose date falls from the start day at 00:00:00 to the end day at 23:59:59.
     * The survivors are returned in the iteration order of the map produced by
     * ScreenUtils.sortMapByKey on their timestamps.
     */
    private ArrayList filterNotesInRange(int startYear, int startMonth, int startDay,
                                         int endYear, int endMonth, int endDay,
                                         ArrayList allNotes) {

        long startMillis = toMillis(startYear, startMonth, startDay, 0, 0, 0);
        long endMillis = toMillis(endYear, endMonth, endDay, 23, 59, 59);

        ArrayList result = new ArrayList<>();
        Map<Long, ScheduleItem> tempMap = new HashMap<>();

        // Each matching note gets its own time of day so notes on the same day keep distinct map keys
        int hour = 1;
        int second = 1;
        int minute = 1;

        Iterator<ScheduleItem> iterator = allNotes.iterator();
        while (iterator.hasNext()) {
            ScheduleItem note = iterator.next();
            // The counter advances only when a note matches, so notes outside the range do not use
            // up time slots.
            long noteMillis = toMillis(
                    note.getYear(),
                    note.getMonth(),
                    note.getDay(),
                    hour,
                    minute,
                    second
            );

            if (noteMillis >= startMillis && noteMillis <= endMillis) {
                tempMap.put(noteMillis, note);

                // For example, the first match is keyed at 01:01:01 and the second at 01:01:02.
                // After 01:01:59 the next match is keyed at 01:02:00, and after minute 59 the hour
                // steps up.
                if (++second > 59) {
                    minute++;
                    second = 0;

                    if (minute > 59) {
                        hour++;
                        minute = 0;
                    }
                }
            }
        }

        Map<Long, ScheduleItem> sortedMap = ScreenUtils.sortMapByKey(tempMap);

        Iterator<Map.Entry<Long, ScheduleItem>> entryIterator = sortedMap.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<Long, ScheduleItem> entry = entryIterator.next();
            entryIterator.remove();
            result.add(entry.getValue());
        }

        return result;
    }

    private void configureActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
    }

    private void initData() {
        noteRepository = new AlarmStore(this);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, which matches the indexing into shortMonthNames and the month
        // arithmetic in onPrevClick and onNextClick.
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        // The name arrays must be loaded before setupRecycler, because the adapter receives
        // monthNames and weekdayNames at construction.
        shortMonthNames = this.getResources().getStringArray(ArrayIds.months_short);
        monthNames = this.getResources().getStringArray(ArrayIds.months);
        weekdayNames = this.getResources().getStringArray(ArrayIds.days);

        setupRecycler();
        refreshList(month, year);
    }

    private void initViews() {
        prevButton = findViewById(ViewIds.cn_btn_previous);
        nextButton = findViewById(ViewIds.cn_btn_next);
        titleView = findViewById(ViewIds.cn_tv_title);
        emptyView = findViewById(ViewIds.cn_tv_note_empty);
        recyclerView = findViewById(ViewIds.cn_rv_note_calendar);
        rangeLayout = findViewById(ViewIds.cn_clt_search_range_field);
        monthLayout = findViewById(ViewIds.cn_clt_search_field);
        clearButton = findViewById(ViewIds.cn_ib_clear);
        searchInput = findViewById(ViewIds.cn_edt_search_field);

        // Hidden until the first updateHeader decides from the loaded list.
        emptyView.setVisibility(View.GONE);
        prevButton.setOnClickListener(view -> onPrevClick(view));
        nextButton.setOnClickListener(view -> onNextClick(view));
        searchInput.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));
        searchInput.requestFocus();
        searchInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. A blank text falls back to refreshList, so clearing the
                // field restores the current month or year view.
                searchByText(s.toString());
            }
        });
        clearButton.setOnClickListener(view -> onClearClick(view));
        bindTitleClick();
    }

    /**
     * In month mode, stepping back from month 0 wraps to 11 of the previous year. In other modes
     * the counters stay unchanged and refreshList simply reruns for the current mode.
     */
    private void onPrevClick(View view) {
        if (viewMode == MODE_MONTH) {
            month--;
            if (month < 0) {
                month = 11;
                year--;
            }

        } else if (viewMode == MODE_YEAR) {
            year--;
        }

        refreshList(month, year);
    }

    private void onNextClick(View view) {

        if (viewMode == MODE_MONTH) {
            month++;
            if (month > 11) {
                month = 0;
                year++;
            }

        } else if (viewMode == MODE_YEAR) {
            year++;
        }

        refreshList(month, year);
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        searchFromInput();
        // Returns true for every editor action and key event, so the default IME handling never
        // runs.
        return true;
    }

    private void onClearClick(View view) {
        // Clearing the text fires afterTextChanged with an empty string, which reloads the current
        // period through searchByText.
        searchInput.setText(null);
    }

    private void onTitleClick(View view) {
        showOptionsDialog();
    }

    /**
     * A delete from either range mode falls back to month view, because setViewMode(MODE_MONTH)
     * reloads that list. In other modes the current period is reloaded. A non-delete outcome
     * changes nothing.
     */
    private void onConfirmResult(boolean isDelete, ScheduleItem selectedItem) {
        if (isDelete) {
            dataChanged = true;
            if ((viewMode == MODE_RANGE) || (viewMode == MODE_SEARCH_RANGE)) {
                setViewMode(MODE_MONTH);
            } else {
                refreshList(month, year);
            }
        }
    }

    private void onModeSelected(DialogInterface dialogInterface, int index) {
        setViewMode(index);
    }

    private void searchFromInput() {
        CharSequence query = searchInput.getText();
        // A null or whitespace-only query leaves the list as it is.
        if ((query != null) && (TextUtils.getTrimmedLength(query) > 0)) {
            notes = noteRepository.searchNotes(query.toString());
            refreshAdapter();
        }
    }

    private void searchByText(String keyword) {
        if ((keyword != null) && (TextUtils.getTrimmedLength(keyword) > 0))
        {
            notes = noteRepository.searchNotes(keyword);
            refreshAdapter();
        }    else
            refreshList(month, year);
    }

    private void openNoteEditor(ScheduleItem note) {
        Intent intent = new Intent(this, InputNoteActivity.class);
        intent.putExtra("DAY", note.getDay());
        intent.putExtra("MONTH", note.getMonth());
        intent.putExtra("YEAR", note.getYear());
        // onActivityResult finds the note to update by the LIST_ID returned in the result Intent.
        intent.putExtra("LIST_ID", note.getId());
        startActivityForResult(intent, REQUEST_EDIT_NOTE);
    }

    private void bindTitleClick() {
        titleView.setOnClickListener(view -> onTitleClick(view));
    }

    private void loadUiStyle() {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        // A non-numeric preference value throws NumberFormatException here.
        uiStyle = Integer.parseInt(preferences.getString("ui_style", "0"));
    }

    /**
     * Range mode only opens the picker, and the list is replaced later in onRangeSelected. Other
     * modes clear the old list first, which also empties what the adapter holds until
     * refreshAdapter hands it the new one.
     */
    private void refreshList(int month, int year) {
        if (viewMode == MODE_RANGE) {
            showDatePicker();
        } else {
            notes.clear();
            if (viewMode == MODE_MONTH) {
                notes = noteRepository.getNotesForMonth(month, year);
            } else if (viewMode == MODE_YEAR) {
                // A year's notes go through filterNotesInRange so they come back in the order of
                // their timestamp keys.
                notes = filterNotesInRange(year, 0, 1, year, 12, 31, noteRepository.getNotesForYear(year));
            }

            refreshAdapter();
            updateHeader();
        }
    }

    private void updateHeader() {
        // Only month and year modes set a title here. Range titles come from showRangeTitle, and
        // search modes keep the previous title.
        emptyView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
        switch (viewMode) {
            case MODE_MONTH:
                titleView.setText(shortMonthNames[month] + " " + year);
                break;
            case MODE_YEAR:
                titleView.setText(String.valueOf(year));
                break;
        }
    }

    private void setupRecycler() {
        recyclerView = findViewById(ViewIds.cn_rv_note_calendar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with the initial notes list; later replacements reach it only through
        // refreshAdapter.
        adapter = new NoteListAdapter(notes, monthNames, uiStyle, weekdayNames, new NoteListAdapter.OnNoteActionListener() {
            @Override
            public void onNoteLongPressed(ScheduleItem note) {
                showNoteActionDialog(note);
            }

            @Override
            public void onNoteClicked(ScheduleItem note) {
                openNoteEditor(note);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void refreshAdapter() {
        adapter.setNotes(notes);
        adapter.notifyDataSetChanged();
    }

    private void showRangeTitle(long startDate, long endDate) {
        String title = DateFormatHelper.formatDayMonthYear(startDate)
                + " - " + DateFormatHelper.formatDayMonthYear(endDate);

        titleView.setText(title);
    }

    private void showNoteActionDialog(ScheduleItem note) {
        // The dialog's outcome is delivered through the lambda to onConfirmResult.
        new ConfirmDialog(this, noteRepository,
                (isDelete, selectedItem) ->
                        onConfirmResult(isDelete, selectedItem), note);
    }

    private void showDatePicker() {
        // Any earlier picker with the same tag is removed in the same transaction, so only one is
        // shown. addToBackStack lets back pop the dialog, and show commits the transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment previousDialog =
                getSupportFragmentManager().findFragmentByTag("CnDatePicker");

        if (previousDialog != null) {
            transaction.remove(previousDialog);
        }

        transaction.addToBackStack(null);

        DateRangePickerDialog dialog = new DateRangePickerDialog();
        dialog.setRangeListener(new RangeSelectionListener() {
            @Override
            public void onRangeSelected(Calendar start, Calendar end) {
                // The title shows both ends of the range. Notes for every year from startYear to
                // endYear are then narrowed to the exact start and end days.
                long startDate = start.getTimeInMillis();
                long endDate = end.getTimeInMillis();

                showRangeTitle(startDate, endDate);

                int startYear = start.get(Calendar.YEAR);
                int startMonth = start.get(Calendar.MONTH);
                int startDay = start.get(Calendar.DAY_OF_MONTH);

                int endYear = end.get(Calendar.YEAR);
                int endMonth = end.get(Calendar.MONTH);
                int endDay = end.get(Calendar.DAY_OF_MONTH);

                ArrayList allNotes = noteRepository.getNotesForYearRange(startYear, endYear);
                notes = filterNotesInRange(startYear, startMonth, startDay, endYear, endMonth, endDay, allNotes);
                refreshAdapter();
                updateHeader();
            }

            @Override
            public void onRangeCancelled() {

            }
        });

        dialog.show(transaction, "CnDatePicker");
    }

    /**
     * The tapped item's index goes to setViewMode unchanged, so the options array order must
     * follow the MODE_ constants.
     */
    private void showOptionsDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        builder.setTitle(getString(StringIds.options));

        builder.setItems(
                getResources().getStringArray(ArrayIds.options),
                (dialogInterface, which) -> onModeSelected(dialogInterface, which)
        );

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
