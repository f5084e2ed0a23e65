// Part of the stand-in for Google Play services' Tasks API (com.google.android.gms.tasks), which
// the app and its carried Firebase code use under several names (tasks.*, taskutil.*); one
// implementation (TaskImpl, Tasks) serves them all.
package tasks;

/** The listener calls of a task as the Drive folder lookup uses them; TaskImpl implements it. */
public interface TaskHandle {
    TaskHandle addSuccessListener(MainThreadExecutor executor, SuccessListener listener);

    TaskHandle addFailureListener(MainThreadExecutor executor, FailureListener listener);
}
