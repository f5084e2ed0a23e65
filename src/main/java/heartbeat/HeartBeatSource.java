package heartbeat;

/**
 * Records a heartbeat for the running app.
 */
public interface HeartBeatSource {
    void flushHeartBeats();
}
