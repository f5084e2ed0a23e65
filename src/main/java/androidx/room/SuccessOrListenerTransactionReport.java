/*
 * Defers one transaction report on a QueryInterceptorDatabase to whichever thread runs it, with
 * the choice fixed at construction. Any nonzero kind, for example 1 or 7, reports a begin with
 * listener rather than marking success. The database is passed along unchecked, even if null.
 */
package androidx.room;

/**
 * Runnable that forwards to a static QueryInterceptorDatabase callback. Kind 0 calls
 * reportSetTransactionSuccessful and any other value calls reportBeginTransactionWithListener.
 */
public final class SuccessOrListenerTransactionReport implements Runnable {
    // Selects which QueryInterceptorDatabase callback run() invokes.
    public final int kind;
    public final QueryInterceptorDatabase database;

    public SuccessOrListenerTransactionReport(QueryInterceptorDatabase database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.reportSetTransactionSuccessful(database);
                return;
            default:
                QueryInterceptorDatabase.reportBeginTransactionWithListener(database);
                return;
        }
    }
}
