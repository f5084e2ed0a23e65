/*
 * Bridges a finished Task into a TaskCompletionSource, so the source's own task completes the same
 * way, with the same result or exception.
 */
package taskutil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Passes a finished task's result or exception on to a TaskCompletionSource. */
public final class TaskCallbackAdapter implements OnCompleteListener<Object> {
    public final TaskCompletionSource<Object> completionSource;

    public TaskCallbackAdapter(TaskCompletionSource<Object> completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public void onComplete(Task<Object> task) {
        // TaskCompletionSource throws if it is already completed, so each adapter must see only
        // one completion.
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else {
            completionSource.setException(task.getException());
        }
    }
}
