/*
 * Holds one static guard that compares the calling thread's looper with the main looper.
 */
package checks;

import android.os.Looper;

/**
 * Checks that callers doing blocking work (such as saving records) make before starting it.
 */
public final class Preconditions {
    /** Throws IllegalStateException when called on the main thread. */
    public static void checkNotMainThread() {
        // A thread without a looper gets null from myLooper, which never equals the main looper,
        // so plain background threads pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
    }
}
