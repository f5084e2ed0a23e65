package analytics;

/**
 * An analytics service that another component (Remote Config's Personalization hook) reports to.
 */
public interface AnalyticsConnector {
}
