// Stands in for Firebase Remote Config's analytics hook (Personalization), which reports config
// reads to Analytics through an AnalyticsConnector; only its construction is called here.
package com.google.firebase.remoteconfig.internal;

import analytics.AnalyticsConnector;

import inject.ListenableResult;

public final class Personalization {
    public final ListenableResult<AnalyticsConnector> analyticsProvider;

    public Personalization(ListenableResult<AnalyticsConnector> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }
}
