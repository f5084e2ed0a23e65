package heartbeat;

/**
 * Marks a component that sends heartbeats; HeartBeatController records them only when it has one.
 */
public interface LocalDataTransfer {
}
