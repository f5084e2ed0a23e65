/*
 * Holds a Personalization and an int kind in final fields; the class only stores them and defines
 * no behaviour of its own.
 */
package androidx.core.view.inputmethod;

import com.google.firebase.remoteconfig.internal.Personalization;

/**
 * The config-read listener that heartbeat.ConfigTask registers (kind 15) for its analytics logger.
 */
public final class AnalyticsConfigListener {
    public final int kind;
    public final Personalization logger;

    public AnalyticsConfigListener(Personalization logger, int kind) {
        this.kind = kind;
        this.logger = logger;
    }
}
