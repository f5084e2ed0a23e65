/*
 * Binds one QueryInterceptorStatement to one of two static report calls, so the report can be
 * posted now and made later. Nothing checks the statement for null before it is passed along. A
 * kind such as 2 or -5 gives the update-delete report.
 */
package androidx.room;

/**
 * Runnable that forwards to a static QueryInterceptorStatement callback. Kind 0 calls
 * reportExecute and any other value calls reportExecuteUpdateDelete.
 */
public final class StatementUpdateQueryReport implements Runnable {
    // Selects which QueryInterceptorStatement callback run() invokes.
    public final int kind;
    public final QueryInterceptorStatement statement;

    public StatementUpdateQueryReport(QueryInterceptorStatement statement, int kind) {
        this.kind = kind;
        this.statement = statement;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryInterceptorStatement.reportExecute(statement);
                return;
            default:
                QueryInterceptorStatement.reportExecuteUpdateDelete(statement);
                return;
        }
    }
}
