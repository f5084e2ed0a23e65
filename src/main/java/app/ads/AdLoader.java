/*
 * Declares one no-argument callback that implementers must handle themselves.
 */
package app.ads;

/**
 * Something that waits for a result and is told by TimeoutWatchdog when the wait timed out.
 */
public interface AdLoader {
    void onTimeout();
}
