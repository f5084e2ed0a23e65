/*
 * TimeClock that reads wall-clock milliseconds since the Unix epoch, a value that can jump when
 * the device clock is changed.
 */
package ui.time;

public final class CurrentTimeClock implements TimeClock {
    @Override
    public final long getTime() {
        return System.currentTimeMillis();
    }
}
