package storage;

import androidx.room.h_2;

import sql.CompiledStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(h_2 database) {
        super(database);
    }

    protected abstract void bind(CompiledStatement statement, T entity);

    public final void insert(T entity) {
        CompiledStatement acquire = acquire();
        try {
            bind(acquire, entity);
            acquire.executeInsert();
        } finally {
            // Released in finally, so a throwing bind or insert still frees the shared statement.
            release(acquire);
        }
    }
}
