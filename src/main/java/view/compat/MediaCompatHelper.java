/*
 * Static pass-throughs that set fields on media metadata and description builders, read the
 * "extras" string from a persistable bundle and clear a media session's queue.
 */
package view.compat;

import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.PersistableBundle;

public final class MediaCompatHelper {

    public static void putString(MediaMetadata.Builder builder,String key,String value){
        builder.putString(key,value);
    }

    public static void setIconUri(MediaDescription.Builder builder,Uri uri){
        builder.setIconUri(uri);
    }

    public static void setMediaId(MediaDescription.Builder builder,String mediaId){
        builder.setMediaId(mediaId);
    }

    public static void putLong(MediaMetadata.Builder builder,String key,long value){
        builder.putLong(key,value);
    }

    public static String getExtras(PersistableBundle bundle){
        // Null when the bundle holds no string under "extras".
        return bundle.getString("extras");
    }

    public static void clearQueue(MediaSession session){
        // A null queue tells the session that no queue is in use.
        session.setQueue(null);
    }
}
