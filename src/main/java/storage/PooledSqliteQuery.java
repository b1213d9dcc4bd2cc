/*
 * Keeps a pool of reusable query objects that record SQL text and typed arguments and later replay
 * them onto a SupportSQLiteProgram. acquire takes the smallest pooled object whose capacity fits
 * the argument count, or makes a new one. release puts the object back keyed by its capacity. The
 * pool is shared and guarded by locking on itself.
 */
package storage;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class PooledSqliteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {

    private static final int POOL_LIMIT=15;
     /**
      * Keyed by capacity, so of two released objects with the same capacity, only the later one is
      * kept.
      */
     static final TreeMap<Integer,PooledSqliteQuery> pool=new TreeMap<>();

     private volatile String query;

     final long[] longs;

     final double[] doubles;

     final String[] strings;

     final byte[][] blobs;

     final int maxArgs;

     int argCount;

     // Binding kind per index: 1 null, 2 long, 3 double, 4 string, 5 blob.
     private final int[] bindingTypes;

    public static PooledSqliteQuery acquire(String query, int numArgs){
        synchronized (pool){
            // ceilingEntry picks the smallest capacity of at least numArgs: with pooled capacities
            // 2, 5 and 8, a request for 3 args reuses the 5 and removes it from the pool.
            Map.Entry<Integer, PooledSqliteQuery> entry = pool.ceilingEntry(numArgs);
            if(entry!=null){
                pool.remove(entry.getKey());
                PooledSqliteQuery sqliteQuery= entry.getValue();
                sqliteQuery.init(query,numArgs);
                return sqliteQuery;
            }
        }
        // Created outside the lock when no pooled object is large enough.
        PooledSqliteQuery sqLiteQuery=new PooledSqliteQuery(numArgs);
        sqLiteQuery.init(query,numArgs);
        return sqLiteQuery;
    }

    private PooledSqliteQuery(int capacity){
        maxArgs=capacity;
        // One extra slot because SQLite argument indexes start at 1; index 0 is never used, and
        // indexes above capacity throw from the bind methods.
        int i=capacity+1;
        bindingTypes=new int[i];
        longs=new long[i];
        doubles=new double[i];
        strings=new String[i];
        blobs=new byte[i][];
    }
     void init(String query,int argCount){
        this.query=query;
        this.argCount=argCount;
    }

    public void release(){
        synchronized (pool){
            pool.put(maxArgs,this);
            trimCache();
        }
    }

    // Once the pool grows past POOL_LIMIT, drops its largest entries until 10 remain.
    private static void trimCache(){
        // With 16 entries, 6 are removed.
        if(pool.size()>POOL_LIMIT){
            int toBeRemoved=pool.size()-10;
            Iterator<Integer> iterator=pool.descendingKeySet().iterator();
            while (toBeRemoved-->0){
                iterator.next();
                iterator.remove();
            }
        }
    }


    /**
     * Does nothing; the object returns to the pool only through release.
     */
    @Override
    public void close() {

    }

    @Override
    public String getSql() {
        return query;
    }

    @Override
    public int getArgCount() {
        return argCount;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        // Replays indexes 1 to argCount; an index whose kind is 0 has never been bound or was
        // cleared, and nothing is bound for it.
        for (int i = 1; i <= argCount; i++) {
            switch (bindingTypes[i]) {
                case 1:
                    program.bindNull(i);
                    break;
                case 2:
                    program.bindLong(i, longs[i]);
                    break;
                case 3:
                    program.bindDouble(i, doubles[i]);
                    break;
                case 4:
                    program.bindString(i, strings[i]);
                    break;
                case 5:
                    program.bindBlob(i, blobs[i]);
                    break;
            }
        }
    }

    @Override
    public void bindNull(int index) {
        bindingTypes[index] = 1;
    }

    @Override
    public void bindLong(int index, long value) {
        bindingTypes[index] = 2;
        longs[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        bindingTypes[index] = 3;
        doubles[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        bindingTypes[index] = 4;
        strings[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindingTypes[index] = 5;
        blobs[index] = value;
    }

    // Marks every index unbound, so bindTo skips them all until they are bound again.
    @Override
    public void clearBindings() {
        // longs and doubles are not cleared because bindTo reads them only after a bind has set
        // the matching kind.
        Arrays.fill(bindingTypes, 0);
        Arrays.fill(strings, null);
        Arrays.fill(blobs, null);
    }
}
