/*
 * Gates heartbeat work on there being consumers and on the user having unlocked the device, then
 * hands the work to the executor as a callable. Reading heartbeats runs a separate task type.
 * Flushing runs ConfigTask type 0, which stores the user agent with the current time under the
 * controller's lock.
 */
package heartbeat;

import callables.HeartBeatsTask;

import android.content.Context;

import androidx.annotation.VisibleForTesting;
import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

import inject.LazyProvider;
import platform.UserAgentProvider;

public final class HeartBeatController implements HeartBeatProvider, HeartBeatSource {
    public final LazyProvider<HeartBeatStorage> storageProvider;
    public final Set<HeartBeatConsumer> consumers;
    public final Executor executor;
    public final LazyProvider<UserAgentProvider> userAgentProvider;
    public final Context context;

    @Override
    public final Task getHeartBeatsTask()
    {
        // Before unlock, returns an already-completed task instead of scheduling work on the
        // executor.
        if (!UserManagerCompat.isUserUnlocked(context)) {
            return Tasks.forResult("");
        } else {
            return Tasks.call(executor, new HeartBeatsTask(this, 1));
        }
    }

    public final void flushHeartBeats() {
        // With no consumers there is nothing to record.
        if (consumers.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        // Writes are also skipped until the user unlocks the device after boot.
        if (!UserManagerCompat.isUserUnlocked(context)) {
            Tasks.forResult(null);
            return;
        }
        Tasks.call(executor, new ConfigTask(this, 0));
    }

    @VisibleForTesting
    public HeartBeatController() {
        throw null;
    }

    public HeartBeatController(final Context context, final String persistenceKey, Set<HeartBeatConsumer> consumers, final LazyProvider<UserAgentProvider> userAgentProvider, final Executor executor) {
        // Each get() builds a new HeartBeatStorage for this context and key.
        this.storageProvider = () -> {
            return new HeartBeatStorage(context, persistenceKey);
        };
        this.consumers = consumers;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }
}
