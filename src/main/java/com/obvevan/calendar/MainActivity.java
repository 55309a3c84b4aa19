/*
 * Main calendar screen. onCreate loads display preferences into ColorPalette's static fields,
 * records today's date, opens the note store and shows months in a ViewPager that starts at
 * today's month. The radial menu, the header and day taps each start another activity for a
 * result. onActivityResult then finishes this screen, jumps the pager to a page, or reloads every
 * built page. Edits made through showNoteSaveDialog go straight to the store and then reload the
 * pages.
 */
package com.obvevan.calendar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.obvevan.calendar.input_note.InputNoteActivity;
import com.obvevan.calendar.note_list_page.NoteListActivity;

import app.calendar.AlarmStore;
import app.calendar.CalendarNames;
import app.calendar.ColorPalette;
import app.calendar.LayoutIds;
import app.calendar.ScheduleItem;
import app.calendar.ScreenUtils;
import app.calendar.ViewIds;
import app.notes.export.MonthColorStore;
import app.sync.EventDialog;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * The main screen: one month per pager page, the radial menu to every other screen.
 */
public class MainActivity extends AppCompatActivity implements MonthView.MonthViewListener
{
    private AlarmStore database;
    private ViewPager viewPager;
    private SectionPagerAdapter pagerAdapter;
    private int uiStyle;

    public String[] getWeekdayNames()
    {
        return CalendarNames.dayNames;
    }

    public String[] getWeekdayShortNames()
    {
        // Returns the same array as getWeekdayNames. No separate short names are kept.
        return CalendarNames.dayNames;
    }

    public String[] getMonthNames()
    {
        return CalendarNames.monthNames;
    }

    public int getUiStyle()
    {
        return uiStyle;
    }

    public AlarmStore getDatabase()
    {
        return database;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenUtils.initScreen(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Preferences store these numbers as strings, so a non-numeric value makes parseInt throw
        // and onCreate fail.
        uiStyle = Integer.parseInt(prefs.getString("ui_style", "0"));
        // These are static fields, so every page and view that reads ColorPalette sees these
        // values until the next onCreate sets them again.
        ColorPalette.firstDayOfWeek = Integer.parseInt(prefs.getString("first_day_of_week", "1"));
        ColorPalette.showHijriDay = prefs.getBoolean("show_hijri_day", true);
        ColorPalette.showPasaran = prefs.getBoolean("show_pasaran", false);
        ColorPalette.showHijriMonths = prefs.getBoolean("show_hijri_months", true);
        ColorPalette.showFooter = prefs.getBoolean("show_footer", true);
        ColorPalette.dayTextSize = Integer.parseInt(prefs.getString("day_text_size", "14"));
        ColorPalette.transitionStyle = Integer.parseInt(prefs.getString("transition_style", "5"));
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so January is 0.
        ColorPalette.todayMonth = today.get(Calendar.MONTH);
        ColorPalette.todayYear = today.get(Calendar.YEAR);
        ColorPalette.todayDay = today.get(Calendar.DAY_OF_MONTH);
        // Colours are loaded before the pager adapter is set, so the first pages are built after
        // they are in place.
        new MonthColorStore(new WeakReference(this)).loadAllColors();
        database = new AlarmStore(this);

        setContentView(LayoutIds.activityMain);
        viewPager = (ViewPager) findViewById(ViewIds.mainPager);
        pagerAdapter = new SectionPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The page index is (year - 1) * 12 + month. For March 2024 (month 2) that is 2023 * 12 +
        // 2 = 24278.
        viewPager.setCurrentItem((ColorPalette.todayYear - 1) * 12 + ColorPalette.todayMonth);

        // The item listener must be in place before the menu is attached to the window.
        MenuRadials menu = (MenuRadials) findViewById(ViewIds.menuRadials);
        menu.setItemMenuClickListener(this::onMenuItemClick);
        menu.setBtnPrivacyVisible(true);
    }

    private void onMenuItemClick(View v)
    {
        int id = v.getId();
        Class target = null;
        // Each radial item maps to one screen. An id that matches none of them starts nothing.
        if (id == ViewIds.radialItem1) target = NoteListActivity.class;
        else if (id == ViewIds.radialItem2) target = NotesActivity.class;
        else if (id == ViewIds.radialItem3) target = AlarmListActivity.class;
        else if (id == ViewIds.radialItem4) target = AddEventsActivity.class;
        else if (id == ViewIds.radialItem5) target = TimerActivity.class;
        else if (id == ViewIds.radialItem6) target = StopwatchActivity.class;
        else if (id == ViewIds.privacyButton) target = SettingsActivity.class;
        // Settings relaunches the app when it closes; code 3 lets this screen make way for that one.
        if (target != null) startActivityForResult(new Intent(this, target), target == SettingsActivity.class ? 3 : 1);
    }

    /**
     * openNoteEditor passes the note's id and false, openDayView passes -1 and true, and
     * onDayPicked passes -1 and false. The editor tells these three cases apart by LIST_ID and
     * F_ADD_NEW.
     */
    private void openInputNote(int day, int month, int year, int listId, boolean addNew)
    {
        Intent intent = new Intent(this, InputNoteActivity.class);
        intent.putExtra(InputNoteActivity.DAY, day);
        intent.putExtra(InputNoteActivity.MONTH, month);
        intent.putExtra(InputNoteActivity.YEAR, year);
        intent.putExtra("LIST_ID", listId);
        intent.putExtra("F_ADD_NEW", addNew);
        // The request code is CODE_HAS_UPDATES. onActivityResult reloads the pages when the result
        // code equals it.
        startActivityForResult(intent, InputNoteActivity.CODE_HAS_UPDATES);
    }

    public void openNoteEditor(int noteId, int day, int month, int year)
    {
        openInputNote(day, month, year, noteId, false);
    }

    public void openDayView(int day, int month, int year)
    {
        openInputNote(day, month, year, -1, true);
    }

    @Override
    public void onDayPicked(int day, int month, int year)
    {
        openInputNote(day, month, year, -1, false);
    }

    @Override
    public void onHeaderClick()
    {
        // Request code 2. A pick on the year screen comes back as result code 2 with Y and M
        // extras.
        startActivityForResult(new Intent(this, YearActivity.class), 2);
    }

    public void showNoteSaveDialog(ScheduleItem item)
    {
        EventDialog dialog = new EventDialog(this, (day, month, year, saved, note, text, color) -> {
            // Blank text deletes the note rather than keeping an empty one.
            if (ScreenUtils.isBlank(text))
            {
                database.delete(note.getId());
            }
            else
            {
                note.setText(text);
                note.setColor(color);
                // startTime holds the last edit time, so each save stamps the current time.
                note.setStartTime(System.currentTimeMillis());
                database.update(note);
            }
            // Runs after either branch, so every built page shows the change or the removal.
            reloadPage();
        }, item.getDay(), item.getMonth(), item.getYear());
        dialog.show(item.getDay(), item.getMonth(), item.getYear(), item);
    }

    private void reloadPage()
    {
        // Every built page is reloaded: a note may belong to a neighbouring month the pager keeps.
        for (int i = 0; i < pagerAdapter.registeredFragments.size(); i++)
        {
            CalendarFragment fragment = (CalendarFragment) pagerAdapter.registeredFragments.valueAt(i);
            // Each fragment reloads its own year and month, so every page stays on the month it
            // shows.
            fragment.reload(fragment.getYear(), fragment.getMonth());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 came from Settings, so this screen finishes whatever the result code is.
        if (requestCode == 3) finish();
        else if (resultCode == 2 && data != null)
        {
            // Jumps without animation to page Y * 12 + M. Missing extras read as 0, giving page 0.
            viewPager.setCurrentItem(data.getIntExtra("Y", 0) * 12 + data.getIntExtra("M", 0), false);
        }
        else if (resultCode == InputNoteActivity.CODE_HAS_UPDATES || resultCode == 100 || resultCode == 1)
        {
            // The editor's update code, 100 from the note list, and 1 all reload every built page.
            reloadPage();
        }
    }
}
