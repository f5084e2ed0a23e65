/*
 * Insertion-ordered plain list: duplicates stay, nothing removes entries, and adds are not
 * synchronised.
 */
package configstore;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the listeners of config reads (heartbeat.ConfigTask adds the analytics one).
 */
public final class ConfigGetParameterHandler {
    public final List<Object> listeners = new ArrayList<>();

    public void addListener(Object listener) {
        listeners.add(listener);
    }
}
