package reveal;

import android.os.Build;

/**
 * Holds the reveal mode for the current device's API level: 2 on API 21 and above, else 1.
 */
public final class RevealModes {
    /**
     * Set once when the class loads, from the device's API level.
     */
    public static int revealMode;

    static {
        revealMode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ? 2
                : 1;
    }
}
