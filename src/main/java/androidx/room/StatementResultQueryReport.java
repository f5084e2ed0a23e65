/*
 * Defers a report about one QueryInterceptorStatement until some thread runs it; only a reference
 * to the statement is stored. Any nonzero kind, such as 1 or -1, gives the simple-query report.
 */
package androidx.room;

/**
 * Runnable that forwards to a static QueryInterceptorStatement callback. Kind 0 calls
 * reportExecuteInsert and any other value calls reportSimpleQuery.
 */
public final class StatementResultQueryReport implements Runnable {
    // Selects which QueryInterceptorStatement callback run() invokes.
    public final int kind;
    public final QueryInterceptorStatement statement;

    /**
     * The statement comes before the kind in the constructor.
     */
    public StatementResultQueryReport(QueryInterceptorStatement statement, int kind) {
        this.kind = kind;
        this.statement = statement;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryInterceptorStatement.reportExecuteInsert(statement);
                return;
            default:
                QueryInterceptorStatement.reportSimpleQuery(statement);
                return;
        }
    }
}
