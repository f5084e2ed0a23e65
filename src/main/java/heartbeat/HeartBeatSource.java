package heartbeat;

/**
 * A component that records heartbeats (HeartBeatController).
 */
public interface HeartBeatSource {
}
