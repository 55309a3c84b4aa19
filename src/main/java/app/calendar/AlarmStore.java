/*
 * Keeps notes in a single SQLite table and maps them to ScheduleItem objects. Writes go through
 * toValues, which fills every column except id. Reads go through query, which reads columns in
 * COLUMNS order and always sorts by date, then id. The single-row finders return the first row in
 * that order or null. The list queries return a new ArrayList on each call, which is empty when
 * nothing matches.
 */
package app.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The notes store: one table in DInfoN.db, a column for each ScheduleItem field the callers set
 * (startTime is the last edit time).
 */
public class AlarmStore extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "DInfoN.db";
    private static final String TABLE = "notes";
    /**
     * query reads these columns by position, so the index of each name here must match the index
     * used in its getInt or getString call.
     */
    private static final String[] COLUMNS = {"id", "day", "month", "year", "note", "color", "time", "title", "minute"};
    /**
     * Sorting by year, month, day and then id gives a stable date order. Among notes on the same
     * date, the one inserted first comes first, since AUTOINCREMENT ids only grow.
     */
    private static final String BY_DATE = "year, month, day, id";

    public AlarmStore(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet. AUTOINCREMENT keeps the
        // ids of deleted rows from being handed out again, so an old id never points at a newer
        // note.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, day INTEGER, month INTEGER,"
                + " year INTEGER, note TEXT, color INTEGER, time INTEGER, title TEXT, minute INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues toValues(ScheduleItem item) {
        ContentValues values = new ContentValues();
        values.put("day", item.getDay());
        values.put("month", item.getMonth());
        values.put("year", item.getYear());
        values.put("note", item.getText());
        values.put("color", item.getColor());
        values.put("time", item.getStartTime());
        values.put("title", item.getTitle());
        // The repeat type is stored in the column named minute, and query reads it back from that
        // same column.
        values.put("minute", item.getRepeatType());
        return values;
    }

    /** Returns the new row id. */
    public long insert(ScheduleItem item) {
        // insert returns the new rowid, or -1 if the row could not be written, and the item takes
        // that value as its id. The cast to int assumes ids stay within int range.
        long id = getWritableDatabase().insert(TABLE, null, toValues(item));
        item.setId((int) id);
        return id;
    }

    public void update(ScheduleItem item) {
        // Rewrites every column except id on the row whose id matches the item. No row changes if
        // that id is not stored.
        getWritableDatabase().update(TABLE, toValues(item), "id = ?", new String[]{String.valueOf(item.getId())});
    }

    public void delete(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    private ArrayList<ScheduleItem> query(String selection, String... args) {
        ArrayList<ScheduleItem> items = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor c = getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, BY_DATE)) {
            while (c.moveToNext()) {
                ScheduleItem item = new ScheduleItem();
                item.setId(c.getInt(0));
                item.setDay(c.getInt(1));
                item.setMonth(c.getInt(2));
                item.setYear(c.getInt(3));
                item.setText(c.getString(4));
                item.setColor(c.getInt(5));
                item.setStartTime(c.getLong(6));
                item.setTitle(c.getString(7));
                item.setRepeatType(c.getInt(8));
                items.add(item);
            }
        }
        return items;
    }

    private static ScheduleItem first(ArrayList<ScheduleItem> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    public ScheduleItem findNoteById(int id) {
        // id is the primary key, so at most one row matches. null means no note has that id.
        return first(query("id = ?", String.valueOf(id)));
    }

    public ScheduleItem findNoteByDate(int day, int month, int year) {
        // Several notes can share a date. This returns the one with the lowest id, because of
        // BY_DATE, or null if there is none.
        return first(query("day = ? AND month = ? AND year = ?",
                String.valueOf(day), String.valueOf(month), String.valueOf(year)));
    }

    /** One month's notes (month 0-based), ordered by day. */
    public ArrayList<ScheduleItem> getNotesForMonth(int month, int year) {
        return query("month = ? AND year = ?", String.valueOf(month), String.valueOf(year));
    }

    public ArrayList<ScheduleItem> getNotesForYear(int year) {
        return query("year = ?", String.valueOf(year));
    }

    public ArrayList<ScheduleItem> getNotesForYearRange(int startYear, int endYear) {
        // BETWEEN includes both ends, so one year is asked for with startYear equal to endYear.
        // Passing Integer.MIN_VALUE to Integer.MAX_VALUE returns every note.
        return query("year BETWEEN ? AND ?", String.valueOf(startYear), String.valueOf(endYear));
    }

    /** Notes whose text holds the given text anywhere. */
    public ArrayList<ScheduleItem> searchNotes(String text) {
        // The text is bound as an argument, and instr matches it case-sensitively and literally,
        // so % or _ get no special meaning. Rows whose note column is null never match, because
        // instr then yields null.
        return query("instr(note, ?) > 0", text);
    }
}
