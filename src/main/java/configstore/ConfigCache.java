package configstore;

import heartbeat.ConfigTask;

import java.io.IOException;

/**
 * Keeps the container of one config file in memory after its first read.
 */
public final class ConfigCache {
    public final ConfigStorage storage;
    private ConfigContainer container;
    private boolean loaded;

    public ConfigCache(ConfigStorage storage) {
        this.storage = storage;
    }

    /** The stored container, or null when the file is missing or not valid. */
    public synchronized ConfigContainer get() throws IOException {
        if (!loaded) {
            container = (ConfigContainer) new ConfigTask(storage, 3).call();
            loaded = true;
        }
        return container;
    }
}
