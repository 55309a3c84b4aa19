/*
 * Adapts an Android SQLiteStatement to ExecutableStatement; binding and closing come from
 * StatementBinder.
 */
package data.sqlite;

import android.database.sqlite.SQLiteStatement;

import db.ExecutableStatement;

class SqliteStatementWrapper extends StatementBinder implements ExecutableStatement {
    private final SQLiteStatement sqliteStatement;

    SqliteStatementWrapper(SQLiteStatement sqliteStatement) {
        super(sqliteStatement);
        // Kept again here because the base class holds it only as a SQLiteProgram, which has no
        // execute methods.
        this.sqliteStatement = sqliteStatement;
    }

    @Override
    public long executeInsert() {
        return this.sqliteStatement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return this.sqliteStatement.executeUpdateDelete();
    }
}
