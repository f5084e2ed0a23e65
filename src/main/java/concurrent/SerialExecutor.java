/*
 * Only keeps the given executor in a public final field for the runnables to post to; any ordering
 * comes from the executor passed in.
 */
package concurrent;

import java.util.concurrent.Executor;

/**
 * Holds the executor that serial work is handed to (androidx.room.CancellableQueryOrSerialRunnable
 * and BoundQuerySerialOrTaskRunnable post onto it).
 */
public final class SerialExecutor {
    public final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }
}
