// Stands in for Firebase Remote Config's analytics hook (Personalization), which reports config
// reads to Analytics through an AnalyticsConnector; only its construction is called here.
package com.google.firebase.remoteconfig.internal;

import analytics.AnalyticsConnector;

import inject.LazyProvider;

public final class Personalization {
    public final LazyProvider<AnalyticsConnector> analyticsProvider;

    public Personalization(LazyProvider<AnalyticsConnector> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }
}
