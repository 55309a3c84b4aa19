/*
 * Checks that SqliteStatementWrapper passes bound values and executeInsert through to a statement
 * compiled on an in-memory database, by reading the row back with a plain query.
 */
package data.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqliteStatementWrapperTest {
    @Test
    public void insertsRowThroughBoundValues() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (name TEXT, n INTEGER)");
        SqliteStatementWrapper statement = new SqliteStatementWrapper(db.compileStatement("INSERT INTO t (name, n) VALUES (?, ?)"));
        statement.bindString(1, "note");
        statement.bindLong(2, 42);
        // executeInsert returns the new row id, and the first row in an empty table gets id 1.
        assertEquals(1, statement.executeInsert());
        statement.close();
        Cursor cursor = db.rawQuery("SELECT name, n FROM t", null);
        cursor.moveToFirst();
        assertEquals("note", cursor.getString(0));
        assertEquals(42, cursor.getLong(1));
        cursor.close();
        db.close();
    }
}
