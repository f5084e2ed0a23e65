package androidx.room;

/**
 * Runnable that forwards to a static QueryInterceptorDatabase callback. Kind 0 calls
 * reportSetTransactionSuccessful and any other value calls reportBeginTransactionWithListener.
 */
public final class e_2 implements Runnable {
    // Selects which QueryInterceptorDatabase callback run() invokes.
    public final int n;
    public final QueryInterceptorDatabase o;

    public e_2(QueryInterceptorDatabase database, int kind) {
        this.n = kind;
        this.o = database;
    }

    @Override
    public final void run() {
        int kind = this.n;
        QueryInterceptorDatabase queryInterceptorDatabase = this.o;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.reportSetTransactionSuccessful(queryInterceptorDatabase);
                return;
            default:
                QueryInterceptorDatabase.reportBeginTransactionWithListener(queryInterceptorDatabase);
                return;
        }
    }
}
