/*
 * Defers one of four jobs until run(). These are two query reports to QueryInterceptorDatabase,
 * posting work onto a SerialExecutor's executor, or calling a Task-returning callable and
 * attaching a completion listener built around a TaskCompletionSource. Arguments are stored
 * untyped and cast per kind only inside run(), so a mismatch surfaces there as ClassCastException.
 */
package androidx.room;

import taskutil.TaskCallbackAdapter;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import concurrent.SerialExecutor;
import concurrent.ResolverFuture.ResolverCallback;

import androidx.constraintlayout.motion.widget.PromptDispatchRunnable;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Same dispatch shape as CancellableQueryOrSerialRunnable: the kind decides how first, second and
 * third are cast and used.
 */
public final class BoundQuerySerialOrTaskRunnable implements Runnable {
    // Selects which task run() performs with the stored arguments.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind comes third in the argument list, after two of the objects.
     */
    public BoundQuerySerialOrTaskRunnable(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 expects a database, the SQL string and its arguments as an Object array,
                // whereas ExecSqlOrSerialRunnable kind 0 passes a List instead.
                QueryInterceptorDatabase.reportQueryWithArgs((QueryInterceptorDatabase) first, (String) second, (Object[]) third);
                return;
            case 1:
                QueryInterceptorDatabase.reportSupportQuery((QueryInterceptorDatabase) first, (SupportSQLiteQuery) second, (QueryInterceptorProgram) third);
                return;
            case 2:
                // Kind 2 wraps the pair in PromptDispatchRunnable kind 6, which in turn runs
                // DispatchRunnable kind 2. The work therefore takes one more hop than in
                // CancellableQueryOrSerialRunnable kind 1.
                SerialExecutor serialExecutor = (SerialExecutor) first;
                Runnable runnable = (Runnable) second;
                ResolverCallback resolverCallback = (ResolverCallback) third;
                // Dereferences serialExecutor, so a null one throws NullPointerException here,
                // before anything is scheduled.
                serialExecutor.getClass();
                // The task runs on the executor held by serialExecutor, not on the thread calling
                // run().
                serialExecutor.executor.execute(new PromptDispatchRunnable(6, runnable, resolverCallback));
                return;
            default:
                // Any kind other than 0, 1 or 2, negatives included, runs this branch. The
                // listener wrapping completionSource runs on executor once the callable's Task
                // finishes.
                Callable callable = (Callable) first;
                Executor executor = (Executor) second;
                TaskCompletionSource completionSource = (TaskCompletionSource) third;
                // Every Exception ends up in completionSource instead of escaping run(). This
                // covers one thrown by the callable, a ClassCastException if it returns no Task,
                // and a NullPointerException if it returns null.
                try {
                    ((Task) callable.call()).addOnCompleteListener(executor, new TaskCallbackAdapter(completionSource));
                } catch (Exception e) {
                    completionSource.setException(e);
                }
                return;
        }
    }
}
