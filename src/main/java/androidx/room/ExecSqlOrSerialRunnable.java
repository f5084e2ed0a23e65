/*
 * Defers either an exec-SQL report with its bound arguments or serial-executor work. Unlike
 * CancellableQueryOrSerialRunnable kind 1, the serial path wraps the work in JobDispatchRunnable
 * rather than DispatchRunnable.
 */
package androidx.room;

import java.util.List;

import concurrent.SerialExecutor;
import concurrent.ResolverFuture.ResolverCallback;

/**
 * Kind 0 forwards a query and its argument list to QueryInterceptorDatabase.reportExecSqlWithArgs.
 * Any other kind schedules the runnable on a SerialExecutor.
 */
public final class ExecSqlOrSerialRunnable implements Runnable {
    // Selects which task run() performs with the stored arguments.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ExecSqlOrSerialRunnable(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Arguments arrive as a List here, while BoundQuerySerialOrTaskRunnable kind 0
                // passes an Object array to reportQueryWithArgs.
                QueryInterceptorDatabase.reportExecSqlWithArgs((QueryInterceptorDatabase) first, (String) second, (List) third);
                return;
            default:
                // Every kind but 0, negatives included, arrives here.
                SerialExecutor serialExecutor = (SerialExecutor) first;
                Runnable runnable = (Runnable) second;
                ResolverCallback resolverCallback = (ResolverCallback) third;
                // Dereferences serialExecutor, so a null one throws NullPointerException before
                // anything is scheduled.
                serialExecutor.getClass();
                // JobDispatchRunnable kind 2 runs the runnable, then completes the callback's future
                // with null, or with the exception if the runnable throws.
                serialExecutor.executor.execute(new JobDispatchRunnable(2, runnable, resolverCallback));
                return;
        }
    }
}
