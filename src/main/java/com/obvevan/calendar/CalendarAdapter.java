/*
 * Feeds a vertical RecyclerView that shows one month: position 0 is a month grid, an optional
 * footer row follows, and each later position is a note row bound from a ScheduleItem. The item
 * list comes from CalendarFragment with one or two placeholder entries at its front, and
 * headerCount (1, or 2 when ColorPalette.showFooter is set) lets positions index that list
 * directly. The month grid is filled once, when its view holder is created: loadMonthData decodes
 * currentPage into a month and year, asks IslamicCalendar for week rows and turns them into
 * DayInfo cells for MonthView. setRange has to be called before that creation, since the range is
 * read there.
 */
package com.obvevan.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarNames;
import app.calendar.ColorPalette;
import app.calendar.LayoutIds;
import app.calendar.DayInfo;
import app.calendar.ScheduleItem;
import app.calendar.ScreenUtils;
import app.calendar.ViewIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter
{
    /**
     * Weekday colours, taken from the dark style when theme is 4 and from the light style
     * otherwise; headers, day cells and padding all pick from this array.
     */
    private int[] dayColors;
    /**
     * theme indexes dayLayouts and footerLayouts, so it must lie in 0 to 6; monthIndex and year
     * hold the 0-based month and the year last decoded by loadMonthData.
     */
    private int textColor, theme, monthIndex, year, currentPage, headerCount;
    private List items;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int typeMonth = 0, typeNote = 1, typeEmpty = 2, typeFooter = 3;
    private boolean hijriDayShown = false, hijriMonthsShown = false, pasaranShown = false;
    private MainActivity activity;
    /**
     * Side length handed to MonthView, 85% of the screen width truncated to an int: a width of
     * 1080 gives 918.
     */
    private final int cellSize;
    /**
     * Defaults used until setRange; both values go to IslamicCalendar.configure when the grid is
     * built.
     */
    private int rangeStart = 8, rangeEnd = 19;

    public MonthView getMonthView()
    {
        // Returns the MonthView made by the latest month view holder, or null before the first one
        // has been created.
        return monthView;
    }

    /**
     * Affects only a grid built afterwards, because loadMonthData reads the range when the month
     * view holder is created.
     */
    public void setRange(int rangeStart, int rangeEnd)
    {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    private MonthView monthView;
    /**
     * Seven layouts, one per theme; onCreateViewHolder picks the entry at index theme.
     */
    private final int[] dayLayouts = {LayoutIds.noteRowTheme0, LayoutIds.noteRowTheme1, LayoutIds.noteRowTheme2, LayoutIds.noteRowTheme3, LayoutIds.noteRowTheme4, LayoutIds.noteRowTheme5, LayoutIds.noteRowTheme6};
    private final int[] footerLayouts = {LayoutIds.footerRowTheme0, LayoutIds.footerRowTheme1, LayoutIds.footerRowTheme2, LayoutIds.footerRowTheme3, LayoutIds.footerRowTheme4, LayoutIds.footerRowTheme5, LayoutIds.footerRowTheme6};

    /**
     * Replaced by a fresh engine each time loadMonthData runs, seeded with the configured first
     * day of the week.
     */
    private IslamicCalendar calendarEngine;

    /**
     * The result is blank when showEvents is on, or when both flags are off. With both flags on,
     * pasaran "X" and day 5 give "X 5".
     */
    private String renderEventText(String pasaran, int hijriDay)
    {
        String note = "";

        if (!ColorPalette.showEvents)
        {
            if (ColorPalette.showHijriDay && ColorPalette.showPasaran)
            {
                note = note.concat(pasaran).concat(" ").concat(String.valueOf(hijriDay));
                return note;
            }
            else if (ColorPalette.showHijriDay)
            {
                note = String.valueOf(hijriDay);
                return note;
            }
            else if (ColorPalette.showPasaran)
            {
                note = pasaran;
                return note;
            }
        }

        return note;
    }

    /**
     * The month name comes from the adapter's monthIndex, not from the item. DAY_OF_WEEK runs from 1 to 7, hence the -1.
     */
    private String getDateText(ScheduleItem scheduleItem)
    {
        int day = scheduleItem.getDay(), month = scheduleItem.getMonth(), year = scheduleItem.getYear();

        // Calendar.set reads the month as 0-based, so getMonth must return a 0-based month for the
        // weekday to be right.
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        int weekday = cal.get(Calendar.DAY_OF_WEEK);

        return activity.getWeekdayShortNames()[weekday - 1] + ", " + activity.getMonthNames()[monthIndex] + " " + scheduleItem.getDay();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // 0: month grid, 1: note row, 3: footer row
        if (position >= headerCount)
        {
            return typeNote;
        }
        else if (position == 0)
        {
            return typeMonth;
        }
        else
        {
            return typeFooter;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
    {
        // Note rows read the ScheduleItem at the same position, which lines up because the first
        // headerCount list entries are placeholders.
        if (position >= headerCount)
        {
            DayViewHolder dayViewHolder = (DayViewHolder) viewHolder;
            dayViewHolder.title.setText(((ScheduleItem) items.get(position)).getText());
            dayViewHolder.subtitle.setText(getDateText((ScheduleItem) items.get(position)));
            dayViewHolder.colorBar.setBackgroundColor(((ScheduleItem) items.get(position)).getColor());
            // Only the dark style (theme 4) overrides the text colour given by the layout.
            if (theme == 4)
            {
                dayViewHolder.title.setTextColor(textColor);
                dayViewHolder.subtitle.setTextColor(textColor);
            }

            // Both listeners look the item up by the bound position when the click happens, not
            // when the row is bound.
            dayViewHolder.container.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    activity.openNoteEditor(((ScheduleItem) items.get(position)).getId(), ((ScheduleItem) items.get(position)).getDay(),
                            ((ScheduleItem) items.get(position)).getMonth(), ((ScheduleItem) items.get(position)).getYear());
                }
            });

            dayViewHolder.container.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    activity.showNoteSaveDialog(((ScheduleItem) items.get(position)));
                    return true;
                }
            });

        }
        else if (position == headerCount - 1 && headerCount != 1)
        {
            // Reached only for position 1 with the footer on; position 0, the grid, matches
            // neither branch and keeps what loadMonthData gave it at creation.
            final FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;

            if (theme == 4)
            {
                footerViewHolder.label.setTextColor(textColor);
            }

            footerViewHolder.container.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    activity.openDayView(-1, monthIndex, year);
                }
            });
        }
    }

    /**
     * Builds the grid's cells in order: seven weekday headers, seven cells per week row from
     * IslamicCalendar, then blank padding, after which highlights and today are marked and the
     * list is handed to monthView with its header and optional Hijri titles. monthView must
     * already exist, which holds because onCreateViewHolder creates it just before calling this.
     */
    private void loadMonthData()
    {
        List<DayInfo> dayList = null;
        String dateText = "";
        List<Integer> hijriMonths = null;
        WeekRow weeks[];
        monthView.setListener(activity);
        // The display flags are captured once per build, while renderEventText still reads
        // ColorPalette directly.
        hijriDayShown = ColorPalette.showHijriDay;
        hijriMonthsShown = ColorPalette.showHijriMonths;
        pasaranShown = ColorPalette.showPasaran;
        // Page numbers count months from January of year 1: page 24241 gives 24241 / 12 = 2020, so
        // year 2021, and 24241 % 12 = 1, February as a 0-based month.
        int month = currentPage / 12;
        int year = 1 + month;
        month = currentPage % 12;
        {
            monthIndex = month;
            this.year = year;
            // buildWeeks fills this list. When the Hijri month names are on, it must hold two
            // 1-based indices.
            hijriMonths = new ArrayList<>(2);
            calendarEngine = new IslamicCalendar(ColorPalette.firstDayOfWeek);
            calendarEngine.configure(rangeStart, rangeEnd);
            // IslamicCalendar takes a 1-based month, hence month + 1.
            weeks = calendarEngine.buildWeeks(year, month + 1, hijriMonths);
            // Offset that gives week cell j the same colour as header column j.
            int weekStart = ColorPalette.firstDayOfWeek - 1;
            String todayValue = "";
            // todayMonth is compared with the 0-based month; on any other page todayValue stays
            // empty, and since blank cells are skipped later, no cell is marked today.
            if (month == ColorPalette.todayMonth && year == ColorPalette.todayYear)
            {
                todayValue = String.valueOf(ColorPalette.todayDay);
            }
            dayList = new ArrayList<>();
            // Headers start at weekday firstDayOfWeek - 1. j runs up to firstDayOfWeek + 5, so
            // dayColors and the weekday names need at least firstDayOfWeek + 6 entries.
            for (int i = 0, j = ColorPalette.firstDayOfWeek - 1; i < 7; i++, j++)
            {
                dayList.add(new DayInfo(activity.getWeekdayNames()[i + ColorPalette.firstDayOfWeek - 1], "", "", dayColors[j]));
            }
            // Null week rows are skipped and add no cells.
            for (int i = 0; i < weeks.length; i++)
            {
                if (weeks[i] != null)
                {
                    // a short first row fills the end of the week
                    if (weeks[i].weekIndex == 0 && weeks[i].labels.length < 7)
                    {
                        // With dayCount 4, cells 3 to 6 take labels 0 to 3 and cells 0 to 2 stay
                        // blank.
                        for (int j = 0; j < 7; j++)
                        {
                            String dayString = "";

                            if (weeks[i].dayCount + j >= 7)
                            {
                                if (pasaranShown)
                                {
                                    dayString = CalendarNames.javaneseDayNames[weeks[i].pasaranIndexes[j + weeks[i].dayCount - 1 - 6]];
                                }

                                // The shared index is j + dayCount - 7, so the label, pasaran and
                                // lunar arrays are all read at the same day.
                                String label = weeks[i].labels[j + weeks[i].dayCount - 1 - 6];
                                // The third islamicDate entry is passed to renderEventText as the
                                // Hijri day shown under the label.
                                dateText = renderEventText(dayString, weeks[i].lunarInfos[j + weeks[i].dayCount - 1 - 6].islamicDate[2]);
                                // The colour follows the column, not the date: cell j always uses
                                // dayColors[j + weekStart].
                                dayList.add(new DayInfo(label, dateText, "", dayColors[j + weekStart]));
                            }
                            else
                            {
                                dayList.add(new DayInfo("", "", "", dayColors[j + weekStart]));
                            }
                        }
                    }
                    else
                    {
                        for (int j = 0; j < 7; j++)
                        {
                            // The first dayCount cells take labels 0 to dayCount - 1, and the rest
                            // stay blank.
                            if (j < weeks[i].dayCount)
                            {
                                String dayString = "";
                                if (pasaranShown)
                                {
                                    dayString = CalendarNames.javaneseDayNames[weeks[i].pasaranIndexes[j]];
                                }
                                String label = weeks[i].labels[j];
                                dateText = renderEventText(dayString, weeks[i].lunarInfos[j].islamicDate[2]);
                                dayList.add(new DayInfo(label, dateText, "", dayColors[j + weekStart]));
                            }
                            else
                            {
                                dayList.add(new DayInfo("", "", "", dayColors[j + weekStart]));
                            }
                        }
                    }
                }
            }
            // Seven headers plus six full weeks make 49 cells and need no padding; five weeks make
            // 42, so seven blank cells are added, each with dayColors[0].
            if (dayList.size() < 7 * 7)
            {
                int diff = (7 * 7) - dayList.size();
                for (int i = 0; i < diff; i++)
                {
                    dayList.add(new DayInfo("", "", "", dayColors[0]));
                }
            }

            // A cell whose label equals an item's day is highlighted and takes that item's colour; the
            // first match wins. Today is marked only when the page's month and year match.
            for (DayInfo dayInfo : dayList)
            {
                // Blank header and padding cells are skipped, so an empty todayValue never marks a
                // cell.
                if (!dayInfo.getName().equals(""))
                {
                    // A match compares only the cell's label text with the item's day number.
                    for (final ScheduleItem scheduleItem : (List<ScheduleItem>) items)
                    {
                        if (dayInfo.getName().equals(String.valueOf(scheduleItem.getDay())))
                        {
                            dayInfo.setHighlighted(true);
                            dayInfo.setHighlightColor(scheduleItem.getColor());
                            break;
                        }
                    }

                    if (dayInfo.getName().equals(todayValue))
                    {
                        dayInfo.setToday(true);
                    }
                }
            }

        }
        // The header indexes the activity's month names with the 0-based month.
        monthView.setMonthYear(month, year);
        monthView.setHeader(activity.getMonthNames()[month] + " " + year);

        // hijriMonths is read only when the flag is on; its entries are 1-based, so an entry of 1
        // picks the first name.
        if (hijriMonthsShown)
        {
            monthView.setTitle(CalendarNames.hijriMonthNames[hijriMonths.get(0) - 1]);
            monthView.setSubtitle(CalendarNames.hijriMonthNames[hijriMonths.get(1) - 1]);
        }
        monthView.setItems(dayList);
    }

    /**
     * Wraps the MonthView root; it needs no fields because the grid is filled when the holder is
     * made.
     */
    private static class MonthViewHolder extends RecyclerView.ViewHolder
    {

        MonthViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    private static class DayViewHolder extends RecyclerView.ViewHolder
    {
        TextView title, subtitle;
        ConstraintLayout container;
        View colorBar;

        DayViewHolder(View itemView)
        {
            super(itemView);
            title = (TextView) (itemView.findViewById(ViewIds.noteTitle));
            subtitle = (TextView) (itemView.findViewById(ViewIds.noteDate));
            colorBar = (itemView.findViewById(ViewIds.noteColor));
            container = (ConstraintLayout) (itemView.findViewById(ViewIds.rowContainer));
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder
    {
        TextView label;
        ConstraintLayout container;

        FooterViewHolder(View itemView)
        {
            super(itemView);
            label = (TextView) (itemView.findViewById(ViewIds.footerLabel));
            container = (ConstraintLayout) (itemView.findViewById(ViewIds.rowContainer));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;
        RecyclerView.ViewHolder viewHolder;
        if (viewType == typeMonth)
        {
            // Each month holder creation builds a new MonthView, stores it in monthView and fills
            // it straight away.
            monthView = new MonthView(parent.getContext(), activity.getUiStyle(), cellSize);
            loadMonthData();
            viewHolder = new MonthViewHolder(monthView.getRoot());
        }
        else if (viewType == typeFooter)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(footerLayouts[theme], parent, false);
            viewHolder = new FooterViewHolder(view);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(dayLayouts[theme], parent, false);
            viewHolder = new DayViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * headerCount must equal the number of placeholders CalendarFragment.loadDates puts at the
     * head of items; both take it from ColorPalette.showFooter.
     */
    CalendarAdapter(List items, int currentPage, MainActivity activity)
    {
        this.items = items;
        this.currentPage = currentPage;
        this.activity = activity;
        cellSize = (int) (ScreenUtils.screenWidth * 0.85f);
        headerCount = 1;
        if (ColorPalette.showFooter)
            headerCount = 2;
        this.theme = activity.getUiStyle();
        // Style 4 is the dark style; any other value takes the light colours.
        if (this.theme == 4)
        {
            textColor = ColorPalette.darkStyleTextColor;
            dayColors = ColorPalette.darkStyleDayColors;
        }
        else
        {
            textColor = ColorPalette.lightStyleTextColor;
            dayColors = ColorPalette.lightStyleDayColors;
        }
    }
}
