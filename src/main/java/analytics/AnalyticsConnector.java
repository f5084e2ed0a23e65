package analytics;

/**
 * An analytics service that another component (Remote Config's L_2 hook) reports to.
 */
public interface AnalyticsConnector {
}
