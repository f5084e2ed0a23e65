/*
 * Carries the two references it is built with and does no fetching itself;
 * RemoteConfigClient.createFetchHandler builds it, and ConfigValues keeps it next to the caches.
 */
package config;

import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import configstore.ConfigCache;

/**
 * The fetch side of a RemoteConfigClient: the cache that fetched values are written to and the
 * metadata kept about fetches.
 */
public final class ConfigFetchHandler {
    public final ConfigCache fetchedCache;
    public final ConfigMetadataClient metadata;

    public ConfigFetchHandler(ConfigCache fetchedCache, ConfigMetadataClient metadata) {
        this.fetchedCache = fetchedCache;
        this.metadata = metadata;
    }
}
