/*
 * Forwards each BindableProgram call unchanged to a wrapped SQLiteProgram, so parameter indexes
 * follow SQLite's 1-based numbering and close releases the underlying program.
 */
package data.sqlite;

import android.database.sqlite.SQLiteProgram;

import db.BindableProgram;

class StatementBinder implements BindableProgram {
    /**
     * SqliteStatementWrapper passes the same object here that it keeps as a SQLiteStatement.
     */
    private final SQLiteProgram statement;

    StatementBinder(SQLiteProgram program) {
        this.statement = program;
    }

    @Override
    public void bindLong(int index, long value) {
        this.statement.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.statement.bindBlob(index, value);
    }

    @Override
    public void close() {
        this.statement.close();
    }

    @Override
    public void bindString(int index, String value) {
        this.statement.bindString(index, value);
    }

    @Override
    public void bindNull(int index) {
        this.statement.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.statement.bindDouble(index, value);
    }
}
