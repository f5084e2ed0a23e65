// Part of the stand-in for Google Play services' Tasks API (com.google.android.gms.tasks), which
// the app and its carried Firebase code use under several names (tasks.*, taskutil.*); one
// implementation (TaskImpl, Tasks) serves them all.
package taskutil;

import tasks.CompletionSource;
import tasks.OnCompleteListener;
import tasks.Task;

/** Passes a finished task's result or exception on to a CompletionSource. */
public final class TaskCallbackAdapter implements OnCompleteListener<Object> {
    public final CompletionSource<Object> completionSource;

    public TaskCallbackAdapter(CompletionSource<Object> completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else {
            completionSource.setException(task.getException());
        }
    }
}
