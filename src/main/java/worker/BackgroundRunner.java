/*
 * Runs a WorkTask and returns its result; meant for worker threads.
 */
package worker;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface BackgroundRunner {
    <T> T runTask(WorkTask<T> task);

    interface WorkTask<T> {
        T execute();
    }

}
