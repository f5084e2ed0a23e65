package androidx.core.view.inputmethod;

import com.google.firebase.remoteconfig.internal.Personalization;

/**
 * The config-read listener that heartbeat.ConfigTask registers (kind 15) for its analytics logger.
 */
public final class a_2 {
    public final int n;
    public final Personalization o;

    public a_2(Personalization logger, int kind) {
        this.n = kind;
        this.o = logger;
    }
}
