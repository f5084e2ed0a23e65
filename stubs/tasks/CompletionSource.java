// Part of the stand-in for Google Play services' Tasks API (com.google.android.gms.tasks), which
// the app and its carried Firebase code use under several names (tasks.*, taskutil.*); one
// implementation (TaskImpl, Tasks) serves them all.
package tasks;

/** Completes a task from outside (TaskCompletionSource). */
public final class CompletionSource<T> {
    private final TaskImpl<T> task = new TaskImpl<>();

    public void setResult(T result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
