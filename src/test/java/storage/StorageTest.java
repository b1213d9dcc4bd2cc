/*
 * Exercises EntityInsertionAdapter and PooledSqliteQuery against a Room database held in memory
 * with one tone table. setUp builds a new database for each test, opens its writable handle for
 * direct reads, and empties the static PooledSqliteQuery.pool so capacities left by one test
 * cannot change what another acquires. Room rejects writes on the main thread, so the insertion
 * work runs on a helper thread through offMainThread, and results are read back afterwards through
 * the raw handle.
 */
package storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;

import androidx.room.Database;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * Raw handle used to check rows written through Room, bypassing the adapter under test.
     */
    private SupportSQLiteDatabase sqlite;
    private ToneDatabase database;

    /**
     * Only defines the tone table; rows are written through ToneInsertion, not through a DAO.
     */
    @Entity(tableName = "tone")
    public static class Tone {
        @PrimaryKey(autoGenerate = true)
        public long id;
        public String title;
    }

    @Database(entities = Tone.class, version = 1, exportSchema = false)
    public abstract static class ToneDatabase extends RoomDatabase {
    }

    /** Inserts titles into tone(title); a null title fails in bind. */
    private class ToneInsertion extends EntityInsertionAdapter<String> {
        /**
         * super(database) runs when the inner instance is built, so a ToneInsertion must be
         * created only after setUp has assigned database.
         */
        ToneInsertion() {
            super(database);
        }

        @Override
        protected String createQuery() {
            return "INSERT INTO tone (title) VALUES (?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, String title) {
            // Binding indexes start at 1, matching the single ? in createQuery.
            statement.bindString(1, title);
        }
    }

    @Before
    public void setUp() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ToneDatabase.class).build();
        // Opening the writable database here creates the tone table before any test reads or
        // writes it.
        sqlite = database.getOpenHelper().getWritableDatabase();
        // The pool is static and outlives a test, so without this the capacities released by an
        // earlier test would decide which query acquire returns.
        PooledSqliteQuery.pool.clear();
    }

    @After
    public void tearDown() {
        // Closing drops the in-memory database, so the next test starts with an empty table.
        database.close();
    }

    /**
     * A fresh single-thread executor per call; get blocks until the work ends and rethrows any
     * failure, including a failed assertion, wrapped in ExecutionException, so the test still
     * fails. shutdown in finally lets the thread end either way.
     */
    private static <T> T offMainThread(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void insertWritesTheBoundRowsAndReleasesOnAFailedBind() throws Exception {
        ToneInsertion insertion = new ToneInsertion();
        // The test thread counts as the main thread, where Room throws IllegalStateException
        // unless main-thread queries were allowed.
        assertThrows(IllegalStateException.class, () -> insertion.insert("on the main thread"));

        offMainThread(() -> {
            insertion.insert("Chime");
            SupportSQLiteStatement cached = insertion.acquire();
            insertion.release(cached);
            // The bind of a null title throws; the next insert and assertSame show that the
            // statement still went back to the adapter.
            assertThrows(IllegalArgumentException.class, () -> insertion.insert(null));
            insertion.insert("Low Beep");
            assertSame("released in spite of the failed bind", cached, insertion.acquire());
            return null;
        });

        // Only two rows: the failed null insert wrote nothing.
        try (Cursor rows = sqlite.query("SELECT title FROM tone ORDER BY id")) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("Chime", rows.getString(0));
            rows.moveToNext();
            assertEquals("Low Beep", rows.getString(0));
        }
    }

    @Test
    public void cachedStatementGoesToOneCallerAtATime() throws Exception {
        ToneInsertion insertion = new ToneInsertion();
        offMainThread(() -> {
            SupportSQLiteStatement first = insertion.acquire();
            // first holds the cached statement, so this call gets a separate one.
            SupportSQLiteStatement second = insertion.acquire();
            assertNotSame(first, second);
            insertion.release(second);
            // While first is held, acquire never returns it, even after second has been released.
            assertNotSame(first, insertion.acquire());
            insertion.release(first);
            // Releasing first makes it available again, so the same object comes back.
            assertSame(first, insertion.acquire());
            return null;
        });
    }

    @Test
    public void poolTakesTheSmallestFittingCapacityAndTrims() {
        PooledSqliteQuery.acquire("q", 2).release();
        PooledSqliteQuery.acquire("q", 5).release();
        PooledSqliteQuery.acquire("q", 8).release();
        // The pool holds capacities 2, 5 and 8; a request for 3 gets 5, the smallest that fits,
        // with argCount set to 3 and the new SQL.
        PooledSqliteQuery query = PooledSqliteQuery.acquire("SELECT ?", 3);
        assertEquals(5, query.maxArgs);
        assertEquals(3, query.argCount);
        assertEquals("SELECT ?", query.getSql());

        PooledSqliteQuery.pool.clear();
        for (int capacity = 1; capacity <= 16; capacity++) {
            PooledSqliteQuery.acquire("q", capacity).release();
        }
        // After capacities 1 to 16 are released, only 10 entries remain and the largest key is 10,
        // so keys 11 to 16 were trimmed away.
        assertEquals(10, PooledSqliteQuery.pool.size());
        assertEquals(Integer.valueOf(10), PooledSqliteQuery.pool.lastKey());
    }

    @Test
    public void bindToReplaysEachKindAndSkipsUnboundIndexes() throws Exception {
        sqlite.execSQL("CREATE TABLE kinds (a, b, c, d, e, f)");
        // Capacity 6 but only indexes 1 to 5 are bound, leaving index 6 unbound.
        PooledSqliteQuery query = PooledSqliteQuery.acquire("INSERT INTO kinds VALUES (?, ?, ?, ?, ?, ?)", 6);
        query.bindNull(1);
        query.bindLong(2, 42);
        query.bindDouble(3, 1.5);
        query.bindString(4, "tone");
        query.bindBlob(5, new byte[] {7, 8});
        offMainThread(() -> {
            SupportSQLiteStatement statement = database.compileStatement(query.getSql());
            // Copies each value recorded by the bind calls onto the compiled statement, with the
            // kind it was bound as.
            query.bindTo(statement);
            return statement.executeInsert();
        });
        query.release();

        try (Cursor row = sqlite.query("SELECT * FROM kinds")) {
            row.moveToFirst();
            assertEquals(Cursor.FIELD_TYPE_NULL, row.getType(0));
            assertEquals(42, row.getLong(1));
            // A delta of 0 is enough because 1.5 is exact in binary.
            assertEquals(1.5, row.getDouble(2), 0);
            assertEquals("tone", row.getString(3));
            assertArrayEquals(new byte[] {7, 8}, row.getBlob(4));
            // SQLite treats a parameter that was never bound as NULL, so this shows bindTo skipped
            // index 6 instead of binding a value there.
            assertEquals(Cursor.FIELD_TYPE_NULL, row.getType(5));
        }
    }
}
