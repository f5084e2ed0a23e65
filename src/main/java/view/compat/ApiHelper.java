/*
 * Static pass-throughs to framework calls on persistable bundles, outlines, media metadata and
 * description builders, and media items, each forwarding its arguments unchanged or with a fixed
 * key or flag.
 */
package view.compat;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.os.PersistableBundle;

public final class ApiHelper {

    public static int getAttemptNumber(PersistableBundle bundle){
        // Returns 0 when the bundle holds no int under "attemptNumber", as getInt does for absent
        // keys.
        return bundle.getInt("attemptNumber");
    }

    public static int getPriority(PersistableBundle bundle){
        return bundle.getInt("priority");
    }

    public static void clearOutlineAlpha(Outline outline){
        outline.setAlpha(0);
    }

    public static void putText(MediaMetadata.Builder builder, String key, CharSequence value){
        builder.putText(key,value);
    }

    public static void setIconBitmap(MediaDescription.Builder builder,Bitmap bitmap){
        builder.setIconBitmap(bitmap);
    }

    public static void setDescription(MediaDescription.Builder builder,CharSequence description){
        builder.setDescription(description);
    }

    public static void writeItemToParcel(MediaBrowser.MediaItem mediaItem, Parcel dest){
        // Flags 0 asks for no special write behaviour.
        mediaItem.writeToParcel(dest,0);
    }
}
