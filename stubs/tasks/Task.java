// Part of the stand-in for Google Play services' Tasks API (com.google.android.gms.tasks), which
// the app and its carried Firebase code use under several names (tasks.*, taskutil.*); one
// implementation (TaskImpl, Tasks) serves them all.
package tasks;

/** The result of an asynchronous operation; TaskImpl is the implementation. */
public abstract class Task<T> {
    /** Complete and without an exception. */
    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();

    public abstract Task<T> addCompleteListener(java.util.concurrent.Executor executor, OnCompleteListener<T> listener);
}
