package configstore;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the listeners to be told which config values are read.
 */
public final class ConfigSettingsBuilder {

    /** Told the key of each value read and the container it came from. */
    public interface Listener {
        void onValueRead(String key, ConfigContainer container);
    }

    public final List<Listener> listeners = new ArrayList<>();

    public ConfigSettingsBuilder addListener(Listener listener) {
        listeners.add(listener);
        return this;
    }
}
