/*
 * Stand-in for an SQLite support layer's program interface: binds the arguments of a statement by
 * 1-based index.
 */
package sql;

public interface ArgumentBinder {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void close();
}
