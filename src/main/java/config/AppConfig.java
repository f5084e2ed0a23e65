package config;

import com.google.firebase.remoteconfig.internal.c_2;

import configstore.ConfigCache;

/**
 * The fetch side of a RemoteConfigClient: the cache that fetched values are written to and the
 * metadata kept about fetches.
 */
public final class AppConfig {
    public final ConfigCache fetchedCache;
    public final c_2 metadata;

    public AppConfig(ConfigCache fetchedCache, c_2 metadata) {
        this.fetchedCache = fetchedCache;
        this.metadata = metadata;
    }
}
