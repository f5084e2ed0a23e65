/*
 * Defers either a support-query report or serial-executor work until a thread calls run(). Kind 0
 * passes the query and its QueryInterceptorProgram to QueryInterceptorDatabase. Kind 1 posts
 * DispatchRunnable kind 2 onto the executor held by a SerialExecutor, so the calling thread does
 * not run the work itself.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import concurrent.SerialExecutor;
import concurrent.ResolverFuture.ResolverCallback;
import dispatch.DispatchRunnable;

import saver.FailingTasks.OtherKindTask;
import saver.FailingTasks.KindTwoTask;

/**
 * Holds up to three untyped arguments. The kind decides how each one is cast, so a wrongly typed
 * argument fails with ClassCastException only when run() executes.
 */
public final class CancellableQueryOrSerialRunnable implements Runnable {
    // Selects which task run() performs with the stored arguments.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order differs from the field order: kind comes third and the last object comes
     * fourth.
     */
    public CancellableQueryOrSerialRunnable(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 needs a database, a SupportSQLiteQuery and a QueryInterceptorProgram,
                // cast only here, so a wrong type throws ClassCastException on the running thread.
                QueryInterceptorDatabase.reportSupportQueryWithSignal((QueryInterceptorDatabase) first, (SupportSQLiteQuery) second, (QueryInterceptorProgram) third);
                return;
            case 1:
                // Kind 1 expects a SerialExecutor, the work and its ResolverCallback, in that
                // order. The same wrapping is reached through PromptDispatchRunnable kind 6 from
                // BoundQuerySerialOrTaskRunnable kind 2.
                SerialExecutor serialExecutor = (SerialExecutor) first;
                Runnable runnable = (Runnable) second;
                ResolverCallback resolverCallback = (ResolverCallback) third;
                // getClass() forces a NullPointerException here if the executor is null.
                serialExecutor.getClass();
                // The work runs on the executor held by serialExecutor, not on the thread calling
                // run().
                serialExecutor.executor.execute(new DispatchRunnable(2, runnable, resolverCallback));
                return;
            case 2:
                KindTwoTask kindTwoTask = (KindTwoTask) first;
                kindTwoTask.getClass();
                // Always fails with a NullPointerException.
                throw null;
            default:
                OtherKindTask otherKindTask = (OtherKindTask) first;
                otherKindTask.getClass();
                // Always fails with a NullPointerException.
                throw null;
        }
    }
}
