/*
 * Provider of wall-clock clocks. A nested holder class creates the one shared factory lazily, on
 * first access to INSTANCE, and each get returns a new clock.
 */
package ui.time;

import app.di.providers.Provider;

public final class SystemTimeFactory implements Provider {

    public static final class SystemTimeHolder {
        public static final SystemTimeFactory INSTANCE = new SystemTimeFactory();
    }

    @Override
    public final Object get() {
        return new CurrentTimeClock();
    }

}
