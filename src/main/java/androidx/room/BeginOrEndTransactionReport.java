package androidx.room;

/**
 * Runnable that forwards to one of three static QueryInterceptorDatabase callbacks, chosen by kind.
 */
public final class BeginOrEndTransactionReport implements Runnable {
    // Selects which QueryInterceptorDatabase callback run() invokes.
    public final int kind;
    public final QueryInterceptorDatabase database;

    public BeginOrEndTransactionReport(QueryInterceptorDatabase database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.L(database);
                return;
            case 1:
                QueryInterceptorDatabase.q(database);
                return;
            // Every kind other than 0 or 1 lands here.
            default:
                QueryInterceptorDatabase.c(database);
                return;
        }
    }
}
