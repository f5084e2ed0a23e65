/*
 * Only wraps the storage given to it; RemoteConfigClient.getCache makes one per file.
 */
package configstore;

/**
 * The cache of one config file, kept in its storage.
 */
public final class ConfigCache {
    public final ConfigStorage storage;

    public ConfigCache(ConfigStorage storage) {
        this.storage = storage;
    }
}
