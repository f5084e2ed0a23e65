package androidx.room;

import java.util.List;

import concurrent.SerialExecutor;
import concurrent.ResolverFuture.ResolverCallback;

/**
 * Kind 0 forwards a query and its argument list to QueryInterceptorDatabase.reportExecSqlWithArgs.
 * Any other kind schedules the runnable on a SerialExecutor.
 */
public final class f_2 implements Runnable {
    // Selects which task run() performs with the stored arguments.
    public final int n;
    public final Object o;
    public final Object p;
    public final Object q;

    public f_2(Object first, Object second, int kind, Object third) {
        this.n = kind;
        this.o = first;
        this.p = second;
        this.q = third;
    }

    @Override
    public final void run() {
        int kind = this.n;
        Object third = this.q;
        Object second = this.p;
        Object first = this.o;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.reportExecSqlWithArgs((QueryInterceptorDatabase) first, (String) second, (List) third);
                return;
            default:
                SerialExecutor serialExecutor = (SerialExecutor) first;
                Runnable runnable = (Runnable) second;
                ResolverCallback resolverCallback = (ResolverCallback) third;
                serialExecutor.getClass();
                // i_2 kind 2 runs the runnable, then completes the callback's future with null, or
                // with the exception if the runnable throws.
                i_2 fragmentTask = new i_2(2, runnable, resolverCallback);
                serialExecutor.executor.execute(fragmentTask);
                return;
        }
    }
}
