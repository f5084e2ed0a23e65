/*
 * Provider of elapsed-since-boot clocks. A nested holder class creates the one shared factory
 * lazily, on first access to INSTANCE, and each get returns a new clock.
 */
package ui.time;

import app.di.providers.Provider;

public final class ElapsedTimeFactory implements Provider {

    public static final class ElapsedTimeHolder {
        public static final ElapsedTimeFactory INSTANCE = new ElapsedTimeFactory();
    }

    @Override
    public final Object get() {
        return new ElapsedRealtimeClock();
    }

}
