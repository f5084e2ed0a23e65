package androidx.core.view.inputmethod;

import com.google.android.gms.internal.measurement.L_2;

import configstore.ConfigContainer;
import configstore.ConfigSettingsBuilder;

/**
 * The config-read listener that heartbeat.ConfigTask registers (kind 15): it hands each value read
 * to the analytics logger.
 */
public final class a_2 implements ConfigSettingsBuilder.Listener {
    public final int n;
    public final L_2 o;

    public a_2(L_2 logger, int kind) {
        this.n = kind;
        this.o = logger;
    }

    @Override
    public final void onValueRead(String key, ConfigContainer container) {
        this.o.logValueRead(key, container);
    }
}
