// Stands in for Room 2.3's QueryInterceptorStatement, which room-runtime 2.2.5 lacks: a compiled
// statement that keeps its SQL and bind arguments to report them to the query callback. Only the
// report bodies that androidx.room.StatementUpdateQueryReport and StatementResultQueryReport run
// are here.
package androidx.room;

public final class QueryInterceptorStatement extends QueryInterceptorProgram {
    public final QueryInterceptorDatabase.QueryCallback queryCallback;
    public final String sql;

    /**
     * Unlike Room's class, it holds no delegate statement or executor, so it executes nothing and
     * only reports sql and bindArgs.
     */
    public QueryInterceptorStatement(QueryInterceptorDatabase.QueryCallback queryCallback, String sql) {
        this.queryCallback = queryCallback;
        this.sql = sql;
    }

    private static void report(QueryInterceptorStatement statement) {
        statement.queryCallback.onQuery(statement.sql, statement.bindArgs);
    }

    /** execute */
    static void reportExecute(QueryInterceptorStatement statement) {
        report(statement);
    }

    /** executeUpdateDelete */
    static void reportExecuteUpdateDelete(QueryInterceptorStatement statement) {
        report(statement);
    }

    /** executeInsert */
    static void reportExecuteInsert(QueryInterceptorStatement statement) {
        report(statement);
    }

    /** simpleQueryForLong / simpleQueryForString */
    static void reportSimpleQuery(QueryInterceptorStatement statement) {
        report(statement);
    }
}
