package data.sqlite;

import android.database.sqlite.SQLiteStatement;

import db.ExecutableStatement;

class SqliteStatementWrapper extends StatementBinder implements ExecutableStatement {
    /**
     * Same object as the base's program, kept with its SQLiteStatement type so the execute calls
     * can reach it.
     */
    private final SQLiteStatement statement2;

    SqliteStatementWrapper(SQLiteStatement sqliteStatement) {
        super(sqliteStatement);
        this.statement2 = sqliteStatement;
    }

    @Override
    public long executeInsert() {
        return this.statement2.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement2.executeUpdateDelete();
    }
}
