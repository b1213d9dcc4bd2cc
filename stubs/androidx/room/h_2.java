/*
 * Stand-in for a database class that the storage layer is written against, made over Android's own
 * SQLiteDatabase: a() is its main-thread check, d(sql) compiles a statement.
 */
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import sql.CompiledStatement;

public class h_2 {
    private final SQLiteDatabase database;

    public h_2(SQLiteDatabase database) {
        this.database = database;
    }

    /** Throws IllegalStateException when called on the main thread. */
    public void a() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread");
        }
    }

    public CompiledStatement d(String sql) {
        return new CompiledStatement(database.compileStatement(sql));
    }
}
