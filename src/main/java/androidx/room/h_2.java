package androidx.room;

/**
 * Runnable that forwards to a static QueryInterceptorStatement callback. Kind 0 calls
 * reportExecuteInsert and any other value calls reportSimpleQuery.
 */
public final class h_2 implements Runnable {
    // Selects which QueryInterceptorStatement callback run() invokes.
    public final int n;
    public final QueryInterceptorStatement o;

    public h_2(QueryInterceptorStatement statement, int kind) {
        this.n = kind;
        this.o = statement;
    }

    @Override
    public final void run() {
        int kind = this.n;
        QueryInterceptorStatement queryInterceptorStatement = this.o;
        switch (kind) {
            case 0:
                QueryInterceptorStatement.reportExecuteInsert(queryInterceptorStatement);
                return;
            default:
                QueryInterceptorStatement.reportSimpleQuery(queryInterceptorStatement);
                return;
        }
    }
}
