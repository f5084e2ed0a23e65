/*
 * Supplies heartbeat data asynchronously through a Task with an untyped result.
 */
package heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatProvider {
    Task getHeartBeatsTask();
}
