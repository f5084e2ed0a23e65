// Part of the stand-in for Google Play services' Tasks API (com.google.android.gms.tasks), which
// the app and its carried Firebase code use under several names (tasks.*, taskutil.*); one
// implementation (TaskImpl, Tasks) serves them all.
package taskutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    /** One background (daemon) thread for task continuations. */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "task-continuations");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutors() {
    }
}
