/*
 * Holds one shared pair of executors: a single-thread executor, so disk tasks run one at a time in
 * submission order, and a fixed pool of five threads for network tasks.
 */
package movie.ui.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {

    public static volatile AppExecutors instance;

    public final Executor diskExecutor;
    public final Executor networkExecutor;

    public AppExecutors(ExecutorService diskExecutor, ExecutorService networkExecutor) {
        this.diskExecutor = diskExecutor;
        this.networkExecutor = networkExecutor;
    }

    public static AppExecutors getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock once the
        // instance is published.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    ExecutorService diskExecutor = Executors.newSingleThreadExecutor();
                    ExecutorService networkExecutor = Executors.newFixedThreadPool(5);
                    new Handler(Looper.getMainLooper());

                    instance = new AppExecutors(diskExecutor, networkExecutor);
                }
            }
        }
        return instance;
    }
}
