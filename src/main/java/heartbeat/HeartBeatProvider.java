package heartbeat;

import tasks.Task;

/**
 * Supplies heartbeat data as a Task; the locked-user case yields an empty string.
 */
public interface HeartBeatProvider {
    Task getHeartBeatsTask();
}
