package androidx.room;

/**
 * Runnable that forwards to a static QueryInterceptorStatement callback. Kind 0 calls
 * reportExecute and any other value calls reportExecuteUpdateDelete.
 */
public final class g_2 implements Runnable {
    // Selects which QueryInterceptorStatement callback run() invokes.
    public final int n;
    public final QueryInterceptorStatement o;

    public g_2(QueryInterceptorStatement statement, int kind) {
        this.n = kind;
        this.o = statement;
    }

    @Override
    public final void run() {
        int kind = this.n;
        QueryInterceptorStatement queryInterceptorStatement = this.o;
        switch (kind) {
            case 0:
                QueryInterceptorStatement.reportExecute(queryInterceptorStatement);
                return;
            default:
                QueryInterceptorStatement.reportExecuteUpdateDelete(queryInterceptorStatement);
                return;
        }
    }
}
