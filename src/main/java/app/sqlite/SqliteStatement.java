/*
 * Adapts an Android SQLiteStatement to the SqlStatement interface by forwarding execution to it.
 * The same statement is also handed to the SpeciesStyle superclass.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import database.SqlStatement;

public final class SqliteStatement extends SpeciesStyle implements SqlStatement {
    public final SQLiteStatement statement;

    public SqliteStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final int executeUpdateDelete() {
        // Returns the number of rows the statement changed.
        return this.statement.executeUpdateDelete();
    }

    @Override
    public final long executeInsert() {
        // Returns the new row ID, or -1 when the insert fails.
        return this.statement.executeInsert();
    }
}
