package analytics;

import android.os.Bundle;

/**
 * Logs events to an analytics service on behalf of another component (origin).
 */
public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
