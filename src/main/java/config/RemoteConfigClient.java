package config;

import analytics.AnalyticsConnector;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.c_2;

import configstore.ConfigCache;
import configstore.ConfigStorage;

import core.FirebaseApp;

import inject.ListenableResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the config values of one namespace (heartbeat.ConfigTask kind 2 puts them together). Each
 * kind of cache ("fetch", "activate", "defaults") is one file, frc_<app>_<namespace>_<kind>.json.
 */
public final class RemoteConfigClient {
    public final Context context;
    public final String namespace;
    public final FirebaseApp firebaseApp;
    public final ListenableResult<AnalyticsConnector> analyticsProvider;
    /** The installations and A/B testing services; this app has neither, so they may be null. */
    public final Object installations;
    public final Object experiments;
    private final Map<String, ConfigCache> caches = new HashMap<>();

    public RemoteConfigClient(Context context, String namespace, FirebaseApp firebaseApp,
                              ListenableResult<AnalyticsConnector> analyticsProvider, Object installations,
                              Object experiments) {
        this.context = context;
        this.namespace = namespace;
        this.firebaseApp = firebaseApp;
        this.analyticsProvider = analyticsProvider;
        this.installations = installations;
        this.experiments = experiments;
    }

    public synchronized ConfigCache getCache(String kind) {
        ConfigCache cache = caches.get(kind);
        if (cache == null) {
            String fileName = String.format("%s_%s_%s_%s.json", "frc", firebaseApp.name, namespace, kind);
            cache = new ConfigCache(new ConfigStorage(context, fileName));
            caches.put(kind, cache);
        }
        return cache;
    }

    public AppConfig createFetchHandler(ConfigCache fetchedCache, c_2 metadata) {
        return new AppConfig(fetchedCache, metadata);
    }

    public ConfigValues buildConfigValues(FirebaseApp firebaseApp, Object installations, Object experiments,
                                          ConfigCache fetchedCache, ConfigCache activatedCache,
                                          ConfigCache defaultsCache, AppConfig fetchHandler, c_2 metadata) {
        return new ConfigValues(firebaseApp, fetchedCache, activatedCache, defaultsCache, fetchHandler, metadata);
    }
}
