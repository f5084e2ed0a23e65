package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import concurrent.SerialExecutor;
import concurrent.ResolverFuture.ResolverCallback;
import dispatch.DispatchRunnable;

import saver.FailingTasks.FailingTaskA;
import saver.FailingTasks.FailingTaskC;

/**
 * Holds up to three untyped arguments. Kind n decides how each one is cast, so a wrongly typed
 * argument fails with ClassCastException only when run() executes.
 */
public final class b implements Runnable {
    // Selects which task run() performs with the stored arguments.
    public final int n;
    public final Object o;
    public final Object p;
    public final Object q;

    /**
     * The argument order differs from the field order: kind comes third and the last object comes
     * fourth.
     */
    public b(Object first, Object second, int kind, Object third) {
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
                QueryInterceptorDatabase.reportSupportQueryWithSignal((QueryInterceptorDatabase) first, (SupportSQLiteQuery) second, (QueryInterceptorProgram) third);
                return;
            case 1:
                SerialExecutor serialExecutor = (SerialExecutor) first;
                Runnable runnable = (Runnable) second;
                ResolverCallback resolverCallback = (ResolverCallback) third;
                // getClass() forces a NullPointerException here if the executor is null.
                serialExecutor.getClass();
                DispatchRunnable dispatchRunnable = new DispatchRunnable(2, runnable, resolverCallback);
                // The work runs on the executor held by serialExecutor, not on the thread calling
                // run().
                serialExecutor.executor.execute(dispatchRunnable);
                return;
            case 2:
                FailingTaskC taskC = (FailingTaskC) first;
                taskC.getClass();
                // Always fails with a NullPointerException.
                throw null;
            default:
                FailingTaskA taskA = (FailingTaskA) first;
                taskA.getClass();
                // Always fails with a NullPointerException.
                throw null;
        }
    }
}
