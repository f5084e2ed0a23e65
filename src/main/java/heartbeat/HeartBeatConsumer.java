package heartbeat;

/**
 * Marks a component that takes heartbeats to send them; HeartBeatController records heartbeats only
 * when it has one.
 */
public interface HeartBeatConsumer {
}
