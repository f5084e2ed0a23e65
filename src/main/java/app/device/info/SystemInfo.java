/*
 * Abstract holder that groups three read-only records, build, OS and device details, each reached
 * through its own accessor; subclasses supply both the records and the holder.
 */
package app.device.info;

import platform.BuildSource;

/**
 * Holds build, OS and device information.
 */
public abstract class SystemInfo {

    public abstract static class BuildInfo {

        public abstract BuildSource source();

        public abstract String version();

        public abstract int apiLevel();

        public abstract String buildId();

        public abstract String manufacturer();

        public abstract String fingerprint();
    }

    /**
     * AutoOsInfo implements this with null-checked strings and equality over all three values.
     */
    public abstract static class OsInfo {

        public abstract String osRelease();

        public abstract String osCodeName();

        public abstract boolean isRooted();
    }

    public abstract static class DeviceInfo {

        /**
         * These values are primitives, so an implementation must always supply a number or flag
         * here.
         */
        public abstract int cpuType();

        public abstract int cpuCount();

        public abstract String model();

        public abstract String manufacturer();

        public abstract String brand();

        public abstract boolean emulator();

        public abstract long diskSpace();

        public abstract long memorySize();

        public abstract int screenDensity();
    }

    public abstract BuildInfo buildInfo();

    public abstract OsInfo osInfo();

    public abstract DeviceInfo deviceInfo();
}
