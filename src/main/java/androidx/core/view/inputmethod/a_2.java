package androidx.core.view.inputmethod;

import com.google.android.gms.internal.measurement.L_2;

/**
 * The config-read listener that heartbeat.ConfigTask registers (kind 15) for its analytics logger.
 */
public final class a_2 {
    public final int n;
    public final L_2 o;

    public a_2(L_2 logger, int kind) {
        this.n = kind;
        this.o = logger;
    }
}
