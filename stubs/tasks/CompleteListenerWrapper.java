// Part of the stand-in for Google Play services' Tasks API (com.google.android.gms.tasks), which
// the app and its carried Firebase code use under several names (tasks.*, taskutil.*); one
// implementation (TaskImpl, Tasks) serves them all.
package tasks;

/** A completion listener and the executor it runs on, as queued in TaskImpl.listeners. */
public final class CompleteListenerWrapper<T> {
    public final java.util.concurrent.Executor executor;
    public final OnCompleteListener<T> listener;

    public CompleteListenerWrapper(java.util.concurrent.Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the completed task to the listener on its executor. */
    public void onComplete(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
