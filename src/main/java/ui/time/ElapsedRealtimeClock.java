/*
 * TimeClock that reads milliseconds since boot, sleep included; it never goes backwards, so it
 * suits measuring intervals.
 */
package ui.time;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements TimeClock {
    @Override
    public final long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
