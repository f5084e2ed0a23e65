package androidx.room;

/**
 * Runnable that forwards to one of three static QueryInterceptorDatabase callbacks, chosen by n.
 */
public final class a_2 implements Runnable {
    // Selects which QueryInterceptorDatabase callback run() invokes.
    public final int n;
    public final QueryInterceptorDatabase o;

    public a_2(QueryInterceptorDatabase database, int kind) {
        this.n = kind;
        this.o = database;
    }

    @Override
    public final void run() {
        int kind = this.n;
        QueryInterceptorDatabase queryInterceptorDatabase = this.o;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.reportBeginTransaction(queryInterceptorDatabase);
                return;
            case 1:
                QueryInterceptorDatabase.reportBeginTransactionNonExclusive(queryInterceptorDatabase);
                return;
            // Every kind other than 0 or 1 lands here.
            default:
                QueryInterceptorDatabase.reportEndTransaction(queryInterceptorDatabase);
                return;
        }
    }
}
