package config;

import com.google.firebase.remoteconfig.internal.c_2;

import configstore.ConfigCache;
import configstore.ConfigContainer;

import core.FirebaseApp;

import java.io.IOException;

/**
 * The config values of one app and namespace: an activated value wins over a default; a key in
 * neither reads as "".
 */
public final class ConfigValues {
    public final FirebaseApp firebaseApp;
    public final ConfigCache fetchedCache;
    public final ConfigCache activatedCache;
    public final ConfigCache defaultsCache;
    public final AppConfig fetchHandler;
    public final c_2 metadata;

    public ConfigValues(FirebaseApp firebaseApp, ConfigCache fetchedCache, ConfigCache activatedCache,
                        ConfigCache defaultsCache, AppConfig fetchHandler, c_2 metadata) {
        this.firebaseApp = firebaseApp;
        this.fetchedCache = fetchedCache;
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
        this.fetchHandler = fetchHandler;
        this.metadata = metadata;
    }

    public String getString(String key) {
        String value = valueIn(activatedCache, key);
        if (value == null) {
            value = valueIn(defaultsCache, key);
        }
        return value == null ? "" : value;
    }

    private static String valueIn(ConfigCache cache, String key) {
        try {
            ConfigContainer container = cache.get();
            return container == null ? null : container.configs.optString(key, null);
        } catch (IOException e) {
            return null;
        }
    }
}
