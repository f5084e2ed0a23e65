package androidx.room;

/**
 * Runnable that passes the stored query string to a static QueryInterceptorDatabase callback. Kind
 * 0 calls reportQuery and any other value calls reportExecSql.
 */
public final class d_2 implements Runnable {
    // Selects which QueryInterceptorDatabase callback run() invokes.
    public final int n;
    public final QueryInterceptorDatabase o;
    public final String p;

    /**
     * Kind comes last here, unlike the four-argument holders.
     */
    public d_2(QueryInterceptorDatabase database, String query, int kind) {
        this.n = kind;
        this.o = database;
        this.p = query;
    }

    @Override
    public final void run() {
        int kind = this.n;
        String str = this.p;
        QueryInterceptorDatabase queryInterceptorDatabase = this.o;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.reportQuery(queryInterceptorDatabase, str);
                return;
            default:
                QueryInterceptorDatabase.reportExecSql(queryInterceptorDatabase, str);
                return;
        }
    }
}
