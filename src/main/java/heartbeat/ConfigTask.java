/*
 * Runs one of four background jobs chosen by taskType, each acting on target, which must be of the
 * type that job casts it to. Type 0 records a heartbeat with the current time, and 1 completes a
 * TaskCompletionSource with null. Type 2 builds ConfigValues from the fetched, activated and
 * default caches, and any other value reads a stored config container from a file. Jobs 0 and 2
 * and the file read lock on their target first, so concurrent calls on one target run one at a
 * time.
 */
package heartbeat;

import config.ConfigValues;
import config.RemoteConfigClient;
import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ConfigGetParameterHandler;
import configstore.ConfigStorage;
import core.FirebaseApp;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.view.inputmethod.AnalyticsConfigListener;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.Personalization;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigTask implements Callable {
    public final int taskType;
    /**
     * Its cast type depends on taskType; a mismatch throws ClassCastException from call.
     */
    public final Object target;

    public ConfigTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    private final ConfigValues fetchConfig() {
        RemoteConfigClient client = (RemoteConfigClient) this.target;
        ConfigValues configValues;
        // Holding the client's lock keeps the cache lookups and the build from interleaving with
        // another build on the same client.
        synchronized (client) {
            ConfigCache fetchedCache = client.getCache("fetch");
            ConfigCache activatedCache = client.getCache("activate");
            ConfigCache defaultsCache = client.getCache("defaults");
            // The preferences file name joins fixed parts with the client's namespace, so each
            // namespace keeps separate metadata.
            SharedPreferences sharedPreferences = client.context.getSharedPreferences(String.format("%s_%s_%s_%s", "frc",
                    client.namespace, "firebase", "settings"), Context.MODE_PRIVATE);
            ConfigMetadataClient metadata = new ConfigMetadataClient(sharedPreferences);
            ConfigGetParameterHandler getHandler = new ConfigGetParameterHandler();
            FirebaseApp firebaseApp = client.firebaseApp;
            firebaseApp.ensureActive();
            Personalization analyticsLogger;
            // Only the default app reports to analytics
            if (firebaseApp.name.equals("[DEFAULT]")) {
                analyticsLogger = new Personalization(client.analyticsProvider);
            } else {
                analyticsLogger = null;
            }
            if (analyticsLogger != null) {
                // Without a logger, getHandler is passed on with no listener attached.
                getHandler.addListener(new AnalyticsConfigListener(analyticsLogger, 15));
            }
            configValues = client.buildConfigValues(client.firebaseApp, client.installations, client.experiments, fetchedCache,
                    activatedCache, defaultsCache, client.createFetchHandler(fetchedCache, metadata), getHandler, metadata);
        }
        return configValues;
    }

    private final ConfigContainer loadConfigFromFile() throws IOException {
        ConfigStorage storage = (ConfigStorage) this.target;
        synchronized (storage) {
            FileInputStream stream = null;
            try {
                stream = storage.context.openFileInput(storage.fileName);
                // available() sizes the buffer to the byte count the stream reports, one read
                // fills it, and the bytes are decoded as UTF-8 JSON.
                int available = stream.available();
                byte[] bytes = new byte[available];
                stream.read(bytes, 0, available);
                return ConfigContainer.fromJson(new JSONObject(new String(bytes, "UTF-8")));
            } catch (JSONException | FileNotFoundException e) {
                // A missing or malformed file means there is no stored config
                return null;
            } finally {
                // The stream is closed even when parsing fails; an IOException from reading or
                // closing still reaches the caller.
                if (stream != null) {
                    stream.close();
                }
            }
        }
    }

    @Override
    public final Object call() throws IOException {
        // Any value other than 0, 1 or 2, negative values included, falls through to the file
        // read.
        switch (this.taskType) {
            case 0:
                HeartBeatController heartBeatController = (HeartBeatController) this.target;
                synchronized (heartBeatController) {
                    // get() on this provider builds a new storage object each time, as set up in
                    // the controller's constructor.
                    HeartBeatStorage heartBeatStorage = heartBeatController.storageProvider.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    heartBeatStorage.storeHeartBeat(heartBeatController.userAgentProvider.get().getUserAgent(), currentTimeMillis);
                }
                return null;
            case 1:
                ((TaskCompletionSource) this.target).setResult(null);
                return null;
            case 2:
                return fetchConfig();
            default:
                return loadConfigFromFile();
        }
    }
}
