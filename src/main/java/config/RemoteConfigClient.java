/*
 * Holds the context, namespace, app and services that building a namespace's config needs, and
 * offers three factories: getCache gives a file-backed cache per kind, createFetchHandler wraps
 * the fetched cache with metadata, and buildConfigValues gathers everything into ConfigValues.
 * None of them keeps what it builds, so each call returns a new object.
 */
package config;

import analytics.AnalyticsConnector;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import configstore.ConfigCache;
import configstore.ConfigGetParameterHandler;
import configstore.ConfigStorage;

import core.FirebaseApp;

import inject.LazyProvider;

/**
 * Makes the config values of one namespace (heartbeat.ConfigTask kind 2 puts them together). Each
 * kind of cache ("fetch", "activate", "defaults") is one file, frc_<app>_<namespace>_<kind>.json.
 */
public final class RemoteConfigClient {
    public final Context context;
    public final String namespace;
    public final FirebaseApp firebaseApp;
    public final LazyProvider<AnalyticsConnector> analyticsProvider;
    /** The installations and A/B testing services; this app has neither, so they may be null. */
    public final Object installations;
    public final Object experiments;

    public RemoteConfigClient(Context context, String namespace, FirebaseApp firebaseApp,
                              LazyProvider<AnalyticsConnector> analyticsProvider, Object installations,
                              Object experiments) {
        this.context = context;
        this.namespace = namespace;
        this.firebaseApp = firebaseApp;
        this.analyticsProvider = analyticsProvider;
        this.installations = installations;
        this.experiments = experiments;
    }

    public ConfigCache getCache(String kind) {
        // E.g. app "[DEFAULT]", namespace "firebase" and kind "fetch" give
        // frc_[DEFAULT]_firebase_fetch.json; each call makes a new cache and storage, and calls
        // with the same kind point at the same file.
        String fileName = String.format("%s_%s_%s_%s.json", "frc", firebaseApp.name, namespace, kind);
        return new ConfigCache(new ConfigStorage(context, fileName));
    }

    public ConfigFetchHandler createFetchHandler(ConfigCache fetchedCache, ConfigMetadataClient metadata) {
        return new ConfigFetchHandler(fetchedCache, metadata);
    }

    /**
     * Installations and experiments are accepted but not passed on, and the app argument, not this
     * client's field, goes into the result.
     */
    public ConfigValues buildConfigValues(FirebaseApp firebaseApp, Object installations, Object experiments,
                                          ConfigCache fetchedCache, ConfigCache activatedCache,
                                          ConfigCache defaultsCache, ConfigFetchHandler fetchHandler,
                                          ConfigGetParameterHandler getHandler, ConfigMetadataClient metadata) {
        return new ConfigValues(firebaseApp, fetchedCache, activatedCache, defaultsCache, fetchHandler, getHandler, metadata);
    }
}
