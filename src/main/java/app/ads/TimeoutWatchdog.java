/*
 * Starts its own timer thread as soon as it is built. Unless the latch is counted down within
 * timeoutMillis, it calls onTimeout on the AdLoader once and records that in timedOut. The loader
 * is held only weakly, so a loader that has already been collected gets no callback and timedOut
 * stays false.
 */
package app.ads;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {

    public final WeakReference<AdLoader> callbackRef;
    public boolean timedOut;
    public final long timeoutMillis;
    public final CountDownLatch latch;

    public TimeoutWatchdog(AdLoader adLoader, long timeoutMillis) {
        this.callbackRef = new WeakReference<>(adLoader);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        start();
    }


    @Override
    public final void run() {
        try {
            // await returns false only when the wait runs out; an interrupt is handled the same
            // way as a timeout.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdLoader adLoader = this.callbackRef.get();
                if (adLoader != null) {
                    adLoader.onTimeout();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            AdLoader adLoader = this.callbackRef.get();
            if (adLoader != null) {
                adLoader.onTimeout();
                this.timedOut = true;
            }
        }
    }
}
