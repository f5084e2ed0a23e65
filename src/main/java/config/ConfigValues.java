/*
 * Immutable bundle made by RemoteConfigClient.buildConfigValues; it holds the app, the three
 * file-backed caches, the fetch handler, the read handler and the fetch metadata, and computes
 * nothing.
 */
package config;

import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import configstore.ConfigCache;
import configstore.ConfigGetParameterHandler;

import core.FirebaseApp;

/**
 * The config values of one app and namespace: its fetched, activated and default caches.
 */
public final class ConfigValues {
    public final FirebaseApp firebaseApp;
    public final ConfigCache fetchedCache;
    public final ConfigCache activatedCache;
    public final ConfigCache defaultsCache;
    public final ConfigFetchHandler fetchHandler;
    /** Holds the listeners of config reads, such as the default app's analytics logger. */
    public final ConfigGetParameterHandler getHandler;
    public final ConfigMetadataClient metadata;

    /**
     * Stores every argument as given, nulls included; no field is checked.
     */
    public ConfigValues(FirebaseApp firebaseApp, ConfigCache fetchedCache, ConfigCache activatedCache,
                        ConfigCache defaultsCache, ConfigFetchHandler fetchHandler, ConfigGetParameterHandler getHandler,
                        ConfigMetadataClient metadata) {
        this.firebaseApp = firebaseApp;
        this.fetchedCache = fetchedCache;
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
        this.fetchHandler = fetchHandler;
        this.getHandler = getHandler;
        this.metadata = metadata;
    }
}
