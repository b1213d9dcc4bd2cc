package storage;

import androidx.room.h_2;

import java.util.concurrent.atomic.AtomicBoolean;

import sql.CompiledStatement;

/**
 * Only one caller at a time holds the cached statement, and the others get a fresh one. Releasing
 * any statement other than the cached one leaves inUse untouched.
 */
public abstract class SharedSQLiteStatement {
    private volatile CompiledStatement cachedStatement;
    private final h_2 database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);

    public SharedSQLiteStatement(h_2 database) {
        this.database = database;
    }

    protected void assertNotMainThread() {
        this.database.a();
    }

    private CompiledStatement createNewStatement() {
        return this.database.d(createQuery());
    }

    // Hands out the shared statement when it is free, otherwise a fresh one.
    private CompiledStatement getStatement(boolean canUseCached) {
        if (canUseCached) {
            if (this.cachedStatement == null) {
                this.cachedStatement = createNewStatement();
            }
            return this.cachedStatement;
        }
        return createNewStatement();
    }

    public CompiledStatement acquire() {
        assertNotMainThread();
        // compareAndSet succeeds for one caller at a time, until release() resets the flag.
        return getStatement(this.inUse.compareAndSet(false, true));
    }

    protected abstract String createQuery();

    public void release(CompiledStatement statement) {
        if (statement == this.cachedStatement) {
            this.inUse.set(false);
        }
    }
}
