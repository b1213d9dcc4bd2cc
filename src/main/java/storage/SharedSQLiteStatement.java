/*
 * Shares one compiled statement among callers, compiling it from the subclass's createQuery on
 * first use. acquire gives the shared statement to whichever caller wins the inUse flag, and a
 * freshly compiled one to anyone who calls while it is held. release clears the flag only for the
 * shared statement.
 */
package storage;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    private volatile SupportSQLiteStatement cachedStatement;
    private final RoomDatabase database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    protected void assertNotMainThread() {
        this.database.assertNotMainThread();
    }

    private SupportSQLiteStatement createNewStatement() {
        return this.database.compileStatement(createQuery());
    }

    // Hands out the shared statement when it is free, otherwise a fresh one.
    private SupportSQLiteStatement getStatement(boolean canUseCached) {
        if (canUseCached) {
            if (this.cachedStatement == null) {
                this.cachedStatement = createNewStatement();
            }
            return this.cachedStatement;
        }
        return createNewStatement();
    }

    public SupportSQLiteStatement acquire() {
        assertNotMainThread();
        return getStatement(this.inUse.compareAndSet(false, true));
    }

    protected abstract String createQuery();

    public void release(SupportSQLiteStatement statement) {
        // Fresh statements are simply dropped, since inUse tracks only the shared one.
        if (statement == this.cachedStatement) {
            this.inUse.set(false);
        }
    }
}
