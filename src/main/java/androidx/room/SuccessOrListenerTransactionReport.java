package androidx.room;

/**
 * Runnable that forwards to a static QueryInterceptorDatabase callback. Kind 0 calls i and any
 * other value calls b.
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
                QueryInterceptorDatabase.i(database);
                return;
            default:
                QueryInterceptorDatabase.b(database);
                return;
        }
    }
}
