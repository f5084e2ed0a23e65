/*
 * Lets a query-interceptor report on a bare SQL string be deferred. The database and the text are
 * fixed at construction, and whichever thread runs the object makes the static call with them. No
 * bound arguments travel with the string, unlike ExecSqlOrSerialRunnable kind 0, which also
 * carries a List.
 */
package androidx.room;

/**
 * Runnable that passes the stored query string to a static QueryInterceptorDatabase callback. Kind
 * 0 calls reportQuery and any other value calls reportExecSql.
 */
public final class SqlStringQueryReport implements Runnable {
    // Selects which QueryInterceptorDatabase callback run() invokes.
    public final int kind;
    public final QueryInterceptorDatabase database;
    public final String query;

    /**
     * Kind comes last here, unlike the four-argument holders.
     */
    public SqlStringQueryReport(QueryInterceptorDatabase database, String query, int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.reportQuery(database, query);
                return;
            default:
                QueryInterceptorDatabase.reportExecSql(database, query);
                return;
        }
    }
}
