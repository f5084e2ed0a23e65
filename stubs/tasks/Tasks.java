// Part of the stand-in for Google Play services' Tasks API (com.google.android.gms.tasks), which
// the app and its carried Firebase code use under several names (tasks.*, taskutil.*); one
// implementation (TaskImpl, Tasks) serves them all.
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** Makes and awaits tasks. TaskHelper and TaskCalls are the same calls under other names. */
public class Tasks {
    protected Tasks() {
    }

    public static <T> TaskImpl<T> forResult(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }

    public static <T> TaskImpl<T> forException(Exception exception) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setException(exception);
        return task;
    }

    /** Runs the callable on the executor; the task completes with its result or exception. */
    public static <T> TaskImpl<T> call(java.util.concurrent.Executor executor, Callable<T> callable) {
        TaskImpl<T> task = new TaskImpl<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            } catch (Throwable t) {
                task.setException(new RuntimeException(t));
            }
        });
        return task;
    }

    /** Blocks until the task completes; returns its result or throws its exception wrapped. */
    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        task.addCompleteListener(Runnable::run, t -> latch.countDown());
        latch.await();
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
