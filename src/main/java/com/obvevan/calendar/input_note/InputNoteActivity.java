/*
 * Edits the one note kept for a calendar day. loadNote reads the date, LIST_ID and F_ADD_NEW
 * extras and either loads a stored note from AlarmStore or starts a new one with a random palette
 * color. saveNote then inserts it, updates it, or deletes it when its text is blank, and
 * finishWithResult returns the note's id, date, color, text and time to the caller. The fields
 * note, noteColor, day/month/year, isEditingExisting and resultCode carry this state between the
 * steps. The overflow button opens the same read-mode, share and copy menu as a popup, and a
 * layout listener hides the timestamp while the soft keyboard is open.
 */
package com.obvevan.calendar.input_note;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.calendar.AlarmStore;
import app.calendar.MenuIds;
import app.calendar.ScreenUtils;
import app.calendar.ArrayIds;
import app.calendar.CalendarNames;
import app.calendar.DateFormatHelper;
import app.calendar.LayoutIds;
import app.calendar.ScheduleItem;
import app.calendar.StringIds;
import app.calendar.ViewIds;
import app.notes.export.ShareExporter;
import app.sync.DatePickerDialog;

import com.obvevan.calendar.read_mode.ReadModeActivity;

import java.util.Calendar;

import colorpicker.ColorPickerDialog;
import colorpicker.ColorPickerListener;
import keyboard.KeyboardListener;

/**
 * KeyboardListener is served by passing this to watchKeyboard, and onColorSelected is the
 * ColorPickerListener callback.
 */
public class InputNoteActivity extends AppCompatActivity implements KeyboardListener, ColorPickerListener
    {

    /**
     * Sentinel for listId; loadNote replaces it with the LIST_ID extra, where -1 means the note is
     * looked up by date instead of by id.
     */
    public static final int F_NEW_NOTE = -1;
    private int listId = F_NEW_NOTE;

    public static final String NOTECOLOR = "COLOR";
    public static final String NOTE_CONTENT = "NOTE";
    public static final String NOTE_TIME_UPDATE = "TIME_UPDATE";
    /**
     * Starts at RESULT_CANCELED. saveNote and onColorSelected raise it to
     * CODE_HAS_UPDATES.
     */
    private int resultCode = RESULT_CANCELED;
    /**
     * Key for the note id in the returned result Intent.
     */
    public static final String ID_NOTE = "ID";
    // code result
    public static final int CODE_HAS_UPDATES = 888;
    // day month year
    private int day, month, year;
    /**
     * Color shown on the color button and written into the note by saveNote; it is either random
     * for a new note or the stored note's color.
     */
    private int noteColor = 0;
    public static final String DAY = "DAY";
    public static final String MONTH = "MONTH";
    public static final String YEAR = "YEAR";
    // custom title input
    private TextView titleView;
    private TextView dateView;
    private Button colorButton;

    private EditText noteEditText;
    private Button saveButton;
    private Button cancelButton;

    private View dividerView;
    private View bottomBarView;
    private TextView timestampView;
    private ImageView moreButton;

    /**
     * Stays null while no stored note backs the screen; saveNote assigns it when inserting, so
     * null also marks "nothing saved".
     */
    private ScheduleItem note;

    private AlarmStore noteStore;
    /**
     * True only for a stored note opened without F_ADD_NEW; it disables the date picker and its
     * look.
     */
    private boolean isEditingExisting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityInputNote);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            {
            // for custom view
            LayoutInflater mInflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflate the custom action bar view
            View customActionBarView = mInflater.inflate(LayoutIds.inputNoteActionBar, null);

            // Only DISPLAY_SHOW_CUSTOM is set, so the bar shows the inflated view in place of the
            // default title.
            actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);

            // Show the custom action bar view
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
            actionBar.setCustomView(customActionBarView, params);

            colorButton = customActionBarView.findViewById(ViewIds.colorButton);
            titleView = customActionBarView.findViewById(ViewIds.title);
            dateView = customActionBarView.findViewById(ViewIds.date);
            }

        // Runs after the custom bar is set up because bindViews attaches listeners to dateView and
        // colorButton, which come from that bar.
        initialize();
        }

    private void initialize()
        {
        noteStore = new AlarmStore(this);

        bindViews();

        // Must follow bindViews, since loadNote writes into the bound views and may open the date
        // picker.
        loadNote();

        watchKeyboard(this);
        }

    @Override
    public void onBackPressed()
        {
        super.onBackPressed();

        finish();
        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
        {
        getMenuInflater().inflate(MenuIds.inputNoteMenu, menu);
        return true;
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
        {
        // Shared by the toolbar menu and the popup from onMoreClicked, which forwards its clicks
        // here.
        int itemId = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (itemId == ViewIds.menuReadMode)
            {
            openReadMode();

            return true;
            }
        else if (itemId == ViewIds.menuShare)
            {
            shareNote();

            return true;
            }
        else if (itemId == ViewIds.menuCopy)
            {
            copyNoteToClipboard();

            return true;
            }

        return super.onOptionsItemSelected(item);
        }

    private void bindViews()
        {
        noteEditText = findViewById(ViewIds.noteEdit);
        dividerView = findViewById(ViewIds.divider);
        bottomBarView = findViewById(ViewIds.bottomBar);
        timestampView = findViewById(ViewIds.timestamp);
        moreButton = findViewById(ViewIds.moreButton);
        saveButton = findViewById(ViewIds.saveButton);
        cancelButton = findViewById(ViewIds.cancelButton);

        dateView.setOnClickListener(this::onDateClicked);
        saveButton.setOnClickListener(this::onSaveClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        colorButton.setOnClickListener(this::onColorClicked);
        moreButton.setOnClickListener(this::onMoreClicked);
        }

    private void onDateClicked(View v)
        {
        showDatePicker();
        }

    private void onSaveClicked(View v)
        {
        // saveNote runs first because it sets note and resultCode, which finishWithResult reads.
        saveNote();

        // hide keyboard pada saat save
        ScreenUtils.hideKeyboard(this);

        // finish and return result
        finishWithResult();
        }

    private void onCancelClicked(View v)
        {
        // Cancel leaves through the back path, which never calls setResult, so the caller receives
        // no note data.
        onBackPressed();
        }

    private void onColorClicked(View v)
        {
        showColorPicker();
        }

    private void onMoreClicked(View v)
        {
        // to open options menu by clicking image button: the window's action bar does not open
        // it on request, so the same menu opens over the button
        PopupMenu popup = new PopupMenu(this, v);
        // Inflates the activity's menu resource into the popup's menu, so both offer the same
        // items.
        onCreateOptionsMenu(popup.getMenu());
        popup.setOnMenuItemClickListener(this::onOptionsItemSelected);
        popup.show();
        }

    private void shareNote()
        {
        String quote = getResources().getString(StringIds.shareQuote);

        // The subject is the note label, " : ", then the day label and the date text, as built by
        // getDateLabel.
        String title = getResources().getString(StringIds.noteLabel) + " : " + getDateLabel();
        String body = noteEditText.getText().toString();

        ShareExporter.shareText(this, title, body, quote);
        }

    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible)
        {
        // GONE rather than INVISIBLE, so the timestamp gives its space back while the keyboard is
        // up.
        timestampView.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
        }

    private void copyNoteToClipboard()
        {
        String note = noteEditText.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(StringIds.noteLabel), note);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(StringIds.copiedToClipboard), Toast.LENGTH_SHORT).show();
        }

    private void openReadMode()
        {
        String title = getDateLabel();
        String content = noteEditText.getText().toString();

        Intent intent = new Intent(this, ReadModeActivity.class);
        // Read mode gets one string: the date label, a blank line, then the note text.
        intent.putExtra("NOTE_CONTENT", title + "\n\n" + content);
        startActivity(intent);
        }

    private String getDateLabel()
        {
        return titleView.getText() + ", " + dateView.getText();
        }

    private void finishWithResult()
        {
        // note is null here only when a blank new note was skipped. A blank existing note is
        // deleted in saveNote and returned with CODE_HAS_UPDATES and its blank text.
        if (note == null)
            {
            // Reached after a blank new note was skipped, or when saveNote returned early because
            // noteStore is null.
            resultCode = RESULT_CANCELED;
            setResult(resultCode, null);
            }
        else
            {
            Intent i = new Intent();
            // set id
            i.putExtra(ID_NOTE, note.getId());
            // day month year
            i.putExtra(DAY, day);
            i.putExtra(MONTH, month);
            i.putExtra(YEAR, year);
            // color
            i.putExtra(NOTECOLOR, note.getColor());
            // note content
            i.putExtra(NOTE_CONTENT, note.getText());
            // time_update
            i.putExtra(NOTE_TIME_UPDATE, note.getStartTime());
            // list id
            i.putExtra("LIST_ID", listId);

            setResult(resultCode, i);
            }

        finish();
        }

    private void showDatePicker()
        {
        // only for new notes
        if (!isEditingExisting)
            {
            // hide the buttons
            setButtonsVisibility(View.INVISIBLE);

            // A day of -1 means no day has been chosen yet, so the picker starts on day 1.
            int pickerDay = day == -1 ? 1 : day;

            // The lambda's parameters shadow the fields; onDateSet copies them into the fields.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, (year, month, dayOfMonth) -> onDateSet(year, month, dayOfMonth));
            datePickerDialog.setDate(year, month, pickerDay);
            datePickerDialog.show();
            }
        }

    private void setButtonsVisibility(int visibility)
        {
        cancelButton.setVisibility(visibility);
        saveButton.setVisibility(visibility);
        }

    private void onDateSet(int year, int month, int day)
        {
        // show the buttons
        setButtonsVisibility(View.VISIBLE);

        // set dates
        this.year = year;
        this.month = month;
        this.day = day;

        // for displaying date string
        updateDateLabel();
        }

    private void updateDateLabel()
        {
        // if the day is -1, the day is still a blank one
        int day = this.day == -1 ? 1 : this.day;

        Calendar c = Calendar.getInstance();
        // month serves as Calendar's 0-based month here and as the index into monthNames below, so
        // both must use the same 0-based count.
        c.set(year, month, day);

        String[] daysOfWeek = getResources().getStringArray(ArrayIds.dayNames);
        String dayString = DateFormatHelper.dayName(c.getTimeInMillis(), daysOfWeek);

        String[] monthOfYear = getResources().getStringArray(ArrayIds.monthNames);

        // The dateFormat resource is filled with the day number, the month name and the year, and
        // the day name is put in front.
        String dateString = dayString + ", " + getResources().getString(StringIds.dateFormat, day, monthOfYear[month], year);

        dateView.setText(dateString);
        }

    private int randomColor()
        {
        Integer[][] palette = CalendarNames.colorMatrix;
        // Columns are counted from row 0, so every row of colorMatrix is taken to be as long as
        // the first.
        int row = ScreenUtils.randomInt(0, palette.length - 1);
        int column = ScreenUtils.randomInt(0, palette[0].length - 1);
        return palette[row][column];
        }

    // load the note
    private void loadNote()
        {
        // Missing extras become -1, which later code reads as "not given"; with no DAY the date
        // picker opens at once.
        day = getIntent().getIntExtra(InputNoteActivity.DAY, -1);
        month = getIntent().getIntExtra(InputNoteActivity.MONTH, -1);
        year = getIntent().getIntExtra(InputNoteActivity.YEAR, -1);
        //for current list panel
        listId = getIntent().getIntExtra("LIST_ID", -1);
        boolean addByDay = getIntent().getBooleanExtra("F_ADD_NEW", false);

        // jika list_id -1, maka akan menampilkan checklist berdasarkan harinya
        note = listId == -1 ? noteStore.findNoteByDate(day, month, year) : noteStore.findNoteById(listId);

        // F_ADD_NEW forces a new note even when a note was found for that date.
        if (note == null || addByDay)
            {
            // no note found so start a new one
            note = null;
            noteEditText.setText("");

            // random color if a new note is created
            noteColor = randomColor();
            colorButton.setBackgroundColor(noteColor);

            if (day == -1)
                {
                showDatePicker();
                }

            // if the note is found, prefill the text and color
            } else
            {
            // Date editing is locked from here; F_ADD_NEW below turns it back off.
            isEditingExisting = true;

            noteColor = note.getColor();
            colorButton.setBackgroundColor(noteColor);

            noteEditText.setText(note.getText());
            // move the caret to the end of the text
            noteEditText.setSelection(noteEditText.getText().toString().length());
            }

        if (addByDay)
            isEditingExisting = false;

        // display the date
        updateDateLabel();

        // if no note time is found, use the current time
        long timestamp = Calendar.getInstance().getTimeInMillis();
        // A loaded note shows its stored time; a new note shows the moment the screen opened.
        if (note != null)
            timestamp = note.getStartTime();

        // show the timestamp
        String timestampLabel = getResources().getString(StringIds.timestampPrefix) + DateFormatHelper.formatLongDate(timestamp) + " " + DateFormatHelper.formatTime(timestamp);
        timestampView.setText(timestampLabel);

        // the date of an existing note can't be changed, so drop the date picker look
        if (isEditingExisting)
            {
            // Removing the background and drawables makes the date look like plain text, which
            // fits showDatePicker ignoring clicks.
            dateView.setBackground(null);
            dateView.setCompoundDrawables(null, null, null, null);
            }
        }

    private void saveNote()
        {
        // get the note text
        String content = noteEditText.getText().toString();

        // get the current date as separate ints
        int day = this.day;
        int month = this.month;
        int year = this.year;

        // Blank text either skips a new note or deletes a stored one.
        boolean isEmpty = ScreenUtils.isBlank(content);

        // no point saving an empty note
        if (isEmpty && note == null)
            return;

        if (noteStore == null) return;

        // if note is null, create a new one
        if (note == null)
            {
            // A new note takes the chosen date, the text, the current noteColor and the save time
            // as its start time.
            note = new ScheduleItem();
            note.setDay(day);
            note.setMonth(month);
            note.setYear(year);
            note.setText(content);
            note.setColor(noteColor);

            // get current time
            note.setStartTime(System.currentTimeMillis());

            noteStore.insert(note);
            } else
            {
            // update or delete the existing note
            long timeUpdate = System.currentTimeMillis();

            // A non-blank edit rewrites text, color and time in one update call.
            if (!isEmpty)
                {
                // 1. content
                note.setText(content);
                // 2. color
                note.setColor(noteColor);
                // 3. time
                note.setStartTime(timeUpdate);

                noteStore.update(note);
                } else
                {
                // delete blank note; the blank text goes back to the caller, which drops the note
                note.setText(content);
                // Deleting still ends with CODE_HAS_UPDATES, and the blank text goes back to the
                // caller.
                noteStore.delete(note.getId());
                }
            }

        // finally set the result code
        resultCode = CODE_HAS_UPDATES;
        }

    // color picker result
    @Override
    public void onColorSelected(int newColor)
        {
        // For a new note the color is only held in noteColor until saveNote copies it into the
        // note it creates.
        colorButton.setBackgroundColor(newColor);
        if (note != null)
            note.setColor(newColor);
        // assign color
        noteColor = newColor;
        // set has updates
        resultCode = CODE_HAS_UPDATES;
        }

    private void showColorPicker()
        {
        // Removing an earlier dialog with the same tag keeps two pickers from stacking;
        // addToBackStack lets back close the dialog.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dlg_co_note");
        if (prev != null)
            ft.remove(prev);
        ft.addToBackStack(null);

        // show dialog colorpicker
        final ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.show(ft, "dlg_co_note");
        }

    private void watchKeyboard(final KeyboardListener keyboardListener)
        {
        // Watches the first child of the content frame, whose visible window frame shrinks when
        // the keyboard opens.
        final View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {

            private final int heightThresholdDp = 100;
            // 48 + 100 = 148 dp, the height difference taken as an open keyboard.
            private final int keyboardThresholdDp = 48 + heightThresholdDp;

            private final Rect visibleFrame = new Rect();

            private boolean keyboardVisible;

            @Override
            public void onGlobalLayout()
                {
                // Converted on each layout pass using the display density; at density 2.0, 148 dp
                // becomes 296 px.
                int keyboardThresholdPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyboardThresholdDp, root.getResources().getDisplayMetrics());
                root.getWindowVisibleDisplayFrame(visibleFrame);
                // The hidden height is the root view's height minus the visible frame's height; a
                // root of 2000 px with a visible frame of 1200 px gives 800 px, which is at least
                // 296 px, so the keyboard counts as shown.
                boolean nowVisible = root.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top) >= keyboardThresholdPx;
                // The listener is called only when visibility flips, not on every layout pass.
                if (nowVisible == keyboardVisible) return;

                keyboardVisible = nowVisible;
                keyboardListener.onKeyboardVisibilityChanged(keyboardVisible);
                }
            });
        }
    }
