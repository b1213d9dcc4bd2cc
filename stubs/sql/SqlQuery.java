/*
 * Stand-in for an SQLite support layer's query interface: SQL text and the arguments that go with it.
 */
package sql;

public interface SqlQuery {

    String getSql();

    void bindTo(ArgumentBinder binder);
}
