// Stands in for Firebase Remote Config's analytics hook (Personalization), which reports config
// reads to Analytics through an AnalyticsConnector; only its construction is called here.
package com.google.android.gms.internal.measurement;

import analytics.AnalyticsConnector;

import inject.LazyProvider;

public final class L_2 {
    public final LazyProvider<AnalyticsConnector> analyticsProvider;

    public L_2(LazyProvider<AnalyticsConnector> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }
}
