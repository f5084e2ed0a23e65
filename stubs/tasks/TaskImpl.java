// Part of the stand-in for Google Play services' Tasks API (com.google.android.gms.tasks), which
// the app and its carried Firebase code use under several names (tasks.*, taskutil.*); one
// implementation (TaskImpl, Tasks) serves them all.
package tasks;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A task that completes once, with a result or an exception. Listeners wait in listeners until
 * flushListeners finds the task complete; completing the task flushes them too.
 */
public class TaskImpl<T> extends Task<T> implements TaskHandle {
    private final Object lock = new Object();
    private boolean complete;
    private T result;
    private Exception exception;

    public final ConcurrentLinkedQueue<CompleteListenerWrapper<T>> listeners = new ConcurrentLinkedQueue<>();

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public T getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(T result) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
        }
        flushListeners();
    }

    public void setException(Exception exception) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.exception = exception;
        }
        flushListeners();
    }

    /** Hands the task to every waiting listener, once it is complete. */
    public void flushListeners() {
        if (!isComplete()) {
            return;
        }
        CompleteListenerWrapper<T> wrapper;
        while ((wrapper = listeners.poll()) != null) {
            wrapper.onComplete(this);
        }
    }

    @Override
    public TaskImpl<T> addCompleteListener(java.util.concurrent.Executor executor, OnCompleteListener<T> listener) {
        listeners.add(new CompleteListenerWrapper<>(executor, listener));
        flushListeners();
        return this;
    }

    public TaskImpl<T> addOnSuccessListener(java.util.concurrent.Executor executor, OnSuccessListener<? super T> listener) {
        return addCompleteListener(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    public TaskImpl<T> addOnFailureListener(java.util.concurrent.Executor executor, OnFailureListener listener) {
        return addCompleteListener(executor, task -> {
            if (!task.isSuccessful()) {
                listener.onFailure(task.getException());
            }
        });
    }

    @Override
    public TaskImpl<T> addSuccessListener(MainThreadExecutor executor, SuccessListener listener) {
        return addOnSuccessListener(executor, listener);
    }

    @Override
    public TaskImpl<T> addFailureListener(MainThreadExecutor executor, FailureListener listener) {
        return addOnFailureListener(executor, listener);
    }
}
