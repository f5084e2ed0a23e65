// Stands in for Firebase Remote Config's analytics hook (Personalization): it logs the config
// values that are read to Analytics through an AnalyticsConnector. Analytics is not rebuilt.
package com.google.android.gms.internal.measurement;

import analytics.AnalyticsConnector;

import android.os.Bundle;

import configstore.ConfigContainer;

import inject.ListenableResult;

public final class L_2 {
    public final ListenableResult<AnalyticsConnector> analyticsProvider;

    public L_2(ListenableResult<AnalyticsConnector> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /** Logs "personalization_assignment" with the key and its value, when analytics is there. */
    public void logValueRead(String key, ConfigContainer container) {
        AnalyticsConnector connector = analyticsProvider.get();
        if (connector == null || container == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("arm_key", key);
        params.putString("arm_value", container.configs.optString(key));
        connector.logEvent("fp", "personalization_assignment", params);
    }
}
