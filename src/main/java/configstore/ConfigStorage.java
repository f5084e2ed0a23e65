/*
 * Stores only the context and the file name, which RemoteConfigClient.getCache builds from frc_
 * plus app, namespace and kind.
 */
package configstore;

import android.content.Context;

/**
 * A config file in the app's files folder; heartbeat.ConfigTask (kind 3) reads it.
 */
public final class ConfigStorage {
    public final Context context;
    public final String fileName;

    public ConfigStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
