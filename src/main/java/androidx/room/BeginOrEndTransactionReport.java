/*
 * Captures a database and a kind so that one transaction report runs later, on whichever thread
 * calls run(). Kind 0 gives the begin report and kind 1 the non-exclusive begin report.
 */
package androidx.room;

/**
 * Runnable that forwards to one of three static QueryInterceptorDatabase callbacks, chosen by kind.
 */
public final class BeginOrEndTransactionReport implements Runnable {
    // Selects which QueryInterceptorDatabase callback run() invokes.
    public final int kind;
    public final QueryInterceptorDatabase database;

    /**
     * The constructor takes the database first and the kind second, the reverse of the field
     * order.
     */
    public BeginOrEndTransactionReport(QueryInterceptorDatabase database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.reportBeginTransaction(database);
                return;
            case 1:
                QueryInterceptorDatabase.reportBeginTransactionNonExclusive(database);
                return;
            // Every kind other than 0 or 1 lands here.
            default:
                QueryInterceptorDatabase.reportEndTransaction(database);
                return;
        }
    }
}
