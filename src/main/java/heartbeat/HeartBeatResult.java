/*
 * Abstract value that pairs a user agent with its list of date strings.
 */
package heartbeat;

import java.util.List;

public abstract class HeartBeatResult {
    public abstract List<String> getUsedDates();

    public abstract String getUserAgent();
}
