package util.log;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {

    public static void debugFormat(Object obj, String str, String message) {
        // Level 3 is Log.DEBUG. Formatting happens only when debug is loggable for the tag.
        if(Log.isLoggable(buildTag(str), 3)){
            String.format(message,obj);
        }
    }

    // Before API 26 log tags are cut to 23 characters
    public static String buildTag(String str){
        if (Build.VERSION.SDK_INT < 26) {
            String tag = "TRuntime.".concat(str);
            // "TRuntime." is 9 characters, so at most 14 characters of str survive.
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        }
        return "TRuntime.".concat(str);
    }
}
