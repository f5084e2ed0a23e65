/*
 * Pairs one parsed config object with its fetch time; fromJson reads both from the file's
 * top-level object.
 */
package configstore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One set of config values with the time they were fetched, as kept in a config file:
 * {"configs_key": {key: value, ...}, "fetch_time_key": millis}.
 */
public final class ConfigContainer {
    public final JSONObject configs;
    public final long fetchTime;

    public ConfigContainer(JSONObject configs, long fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    /**
     * Throws JSONException when either key is missing or has the wrong type, e.g. a fetch time
     * stored as text that is not a number.
     */
    public static ConfigContainer fromJson(JSONObject json) throws JSONException {
        return new ConfigContainer(json.getJSONObject("configs_key"), json.getLong("fetch_time_key"));
    }
}
