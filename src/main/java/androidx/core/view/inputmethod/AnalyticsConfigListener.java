package androidx.core.view.inputmethod;

import com.google.android.gms.internal.measurement.L_2;

/**
 * The config-read listener that heartbeat.ConfigTask registers (kind 15) for its analytics logger.
 */
public final class AnalyticsConfigListener {
    public final int kind;
    public final L_2 logger;

    public AnalyticsConfigListener(L_2 logger, int kind) {
        this.kind = kind;
        this.logger = logger;
    }
}
