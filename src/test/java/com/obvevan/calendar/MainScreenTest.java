/*
 * Checks the main calendar screen end to end under Robolectric: month pages in the ViewPager,
 * their grid, the note list under the grid, the radial menu, and the round trip through the note
 * editor. Each test builds a fresh MainActivity and reaches the shown page through
 * SectionPagerAdapter.getRegisteredFragment on the pager's current item. Notes are written
 * straight into AlarmStore before the activity starts, or saved through InputNoteActivity, whose
 * result is handed back to MainActivity by hand. After any page change the main looper must be
 * idled before the registered fragment is read.
 */
package com.obvevan.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.calendar.AlarmStore;
import app.calendar.DayInfo;
import app.calendar.ScheduleItem;
import app.calendar.ViewIds;

import com.obvevan.calendar.input_note.InputNoteActivity;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void march2024ShowsGridHijriPasaranAndStoredNote() {
        // These preferences turn on the Hijri, pasaran and footer lines the assertions below read.
        // The "1" first-day value gives the Sunday-first layout checked further down; commit()
        // writes them synchronously so the activity sees them at startup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("first_day_of_week", "1").putBoolean("show_hijri_day", true)
                .putBoolean("show_pasaran", true).putBoolean("show_hijri_months", true)
                .putBoolean("show_footer", true).commit();
        // Months are zero-based here, so month 2 with day 15 is 15 March 2024, the page this test
        // opens.
        ScheduleItem note = new ScheduleItem();
        note.setDay(15);
        note.setMonth(2);
        note.setYear(2024);
        note.setText("Dentist");
        note.setColor(0xFF00AA00);
        new AlarmStore(RuntimeEnvironment.getApplication()).insert(note);

        // setup() runs the activity through create, start and resume, so the pager and its first
        // fragments exist when it returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(ViewIds.mainPager);
        // Page index 2023 * 12 + 2 yields March 2024, so a page index is (year - 1) * 12 +
        // zero-based month. Passing false skips the scroll animation.
        pager.setCurrentItem(2023 * 12 + 2, false);
        // Idling lets the pager create and register the fragment for the new page before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        SectionPagerAdapter adapter = (SectionPagerAdapter) pager.getAdapter();
        CalendarFragment page = (CalendarFragment) adapter.getRegisteredFragment(pager.getCurrentItem());
        View month = page.getMonthView().getRoot();

        // The header shows the Gregorian month, and the title and subtitle show the two Hijri
        // months March 2024 spans.
        assertEquals("March 2024", ((TextView) month.findViewById(ViewIds.monthHeaderText)).getText().toString());
        assertEquals("Sha'ban", ((TextView) month.findViewById(ViewIds.titleText)).getText().toString());
        assertEquals("Ramadhan", ((TextView) month.findViewById(ViewIds.subtitleText)).getText().toString());
        GridView grid = month.findViewById(ViewIds.monthGrid);
        StringBuilder firstWeek = new StringBuilder();
        // Grid items 0 to 6 come before the first week, so the first week is items 7 to 13. Each
        // name is wrapped in brackets so that empty cells still show in the joined string.
        for (int i = 7; i < 14; i++) firstWeek.append('[').append(((DayInfo) grid.getAdapter().getItem(i)).getName()).append(']');
        // 1 March 2024 is a Friday, so in a Sunday-first week the five cells from Sunday to
        // Thursday are blank and day 1 sits at item 12.
        assertEquals("[][][][][][1][2]", firstWeek.toString());
        // Day d sits at item 11 + d, so day 11 is item 22 and day 15 is item 26.
        DayInfo eleventh = (DayInfo) grid.getAdapter().getItem(22);
        assertEquals("11", eleventh.getName());
        // The pattern accepts any of the five pasaran names, with an optional leading space,
        // followed by 1. Only the shape of the description is pinned, not which name falls on that
        // day.
        assertTrue(eleventh.getDescription(), eleventh.getDescription().matches(" ?(Wage|Kliwon|Legi|Pahing|Pon) +1"));

        // getView is called straight on the adapter, so the cell is built without the grid having
        // to lay it out.
        View fifteenth = grid.getAdapter().getView(26, null, grid);
        TextView number = fifteenth.findViewById(ViewIds.dayNumber);
        assertEquals("15", number.getText().toString());
        // 0x48000000 ^ 0xFF00AA00 is 0xB700AA00: the note's colour keeps its RGB and its alpha
        // drops from 0xFF to 0xB7.
        assertEquals(0x48000000 ^ 0xFF00AA00, ((ColorDrawable) number.getBackground()).getColor());

        RecyclerView list = page.getView().findViewById(ViewIds.recyclerView);
        RecyclerView.Adapter rows = list.getAdapter();
        // Adapter position 2 is the first note row. The footer sits at position 1, and the third
        // test finds its single saved note at index 2 of a three-entry date list.
        RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(2));
        rows.bindViewHolder(holder, 2);
        View row = holder.itemView;
        assertEquals("Dentist", ((TextView) row.findViewById(ViewIds.noteTitle)).getText().toString());
        // The row date reads as a short weekday, the month name and the day of the month.
        assertEquals("Fr, March 15", ((TextView) row.findViewById(ViewIds.noteDate)).getText().toString());
    }

    @Test
    public void menuItemOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The radial items come into view only after the menu button is pressed, which is why
        // visibility is checked before the click.
        main.findViewById(ViewIds.menuButton).performClick();
        View alarms = main.findViewById(ViewIds.radialItem3);
        assertEquals(View.VISIBLE, alarms.getVisibility());
        // Robolectric records the started intent instead of launching it, so the target class is
        // read from the recorded intent.
        alarms.performClick();
        assertEquals(AlarmListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noteSavedFromFooterForNextMonthShowsOnThatPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(ViewIds.mainPager);
        SectionPagerAdapter pages = (SectionPagerAdapter) pager.getAdapter();
        CalendarFragment shown = (CalendarFragment) pages.getRegisteredFragment(pager.getCurrentItem());
        RecyclerView list = shown.getView().findViewById(ViewIds.recyclerView);
        // View type 3 with position 1 builds and binds the footer row, whose click starts the
        // editor.
        RecyclerView.ViewHolder footer = list.getAdapter().createViewHolder(list, 3);
        list.getAdapter().bindViewHolder(footer, 1);
        footer.itemView.performClick();
        Intent toEditor = shadowOf(main).getNextStartedActivity();

        // Starting the editor with the main screen's own intent keeps the extras it would really
        // get. Its date dialog is already open after setup, which is why the latest dialog is used
        // next.
        InputNoteActivity editor = Robolectric.buildActivity(InputNoteActivity.class, toEditor).setup().get();
        Calendar next = Calendar.getInstance();
        // Calendar.add rolls December over into January of the next year, just as paging forward
        // by one does.
        next.add(Calendar.MONTH, 1);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(ViewIds.datePicker))
                .updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 3);
        // Done closes the date dialog and sets the note's date to the 3rd of next month; the text
        // is entered only after that.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.doneButton).performClick();
        ((EditText) editor.findViewById(ViewIds.noteEdit)).setText("New month call");
        editor.findViewById(ViewIds.saveButton).performClick();
        // The editor's result is fed back to MainActivity as onActivityResult would deliver it.
        // Without this the next page would not reload the new note.
        shadowOf(main).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // The new page is created only on this move, so it must read the saved note from the
        // store.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        ShadowLooper.idleMainLooper();
        CalendarFragment page = (CalendarFragment) pages.getRegisteredFragment(pager.getCurrentItem());
        assertEquals(next.get(Calendar.MONTH), page.getMonth());
        // The date list holds two entries before the notes, so one saved note gives a size of 3
        // with the note at index 2.
        assertEquals(3, page.getDateList().size());
        assertEquals("New month call", ((ScheduleItem) page.getDateList().get(2)).getText());
    }
}
