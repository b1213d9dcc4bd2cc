/*
 * Stand-in for an SQLite support layer's compiled statement: an ArgumentBinder over Android's own
 * SQLiteStatement.
 */
package sql;

import android.database.sqlite.SQLiteStatement;

public class CompiledStatement implements ArgumentBinder {
    private final SQLiteStatement statement;

    public CompiledStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Runs the insert and returns the new row's id, or -1 on failure. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void close() {
        statement.close();
    }
}
