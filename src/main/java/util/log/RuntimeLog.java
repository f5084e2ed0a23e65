package util.log;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {

    public static void debugFormat(Object arg, String component, String message) {
        // Formatting happens only when debug is loggable for the tag.
        if(Log.isLoggable(buildTag(component), Log.DEBUG)){
            String.format(message,arg);
        }
    }

    // Before API 26 log tags are cut to 23 characters
    public static String buildTag(String component){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String tag = "TRuntime.".concat(component);
            // "TRuntime." is 9 characters, so at most 14 characters of component survive.
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        }
        return "TRuntime.".concat(component);
    }
}
