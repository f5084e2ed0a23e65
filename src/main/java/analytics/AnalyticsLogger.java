/*
 * Two logging paths share one tag: the static log(String) writes at debug level, and the shared
 * instance's varargs log writes at warning level through Arrays.toString.
 */
package analytics;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's event log: writes each message to the Android log.
 */
public final class AnalyticsLogger {

    private static final String TAG = "MoviesHD";

    public static final AnalyticsLogger instance = new AnalyticsLogger();

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public void log(Object... args) {
        Log.w(TAG, Arrays.toString(args));
    }
}
