/*
 * Plays a movie's trailer on YouTube and swaps fragments in the main navigation container.
 * playTrailer picks a key through findTrailerKey, preferring a Trailer, then a Teaser, then the
 * first list entry, and opens it in the YouTube app or else in a browser.
 */
package movie.ui.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Trailer;

import java.util.Iterator;
import java.util.List;

public final class TrailerLauncher {

    /**
     * Returns the key of the first Trailer whose type contains type as a case-sensitive substring,
     * or null when nothing matches.
     */
    public static String findTrailerKey(String type, List trailers){
        String key = null;
        Iterator iterator = trailers.iterator();
        while (iterator.hasNext()){
            Trailer next = (Trailer) iterator.next();
            if (next.getType().contains(type)) {
                key = next.getKey();
                break;
            }
        }
        return key;
    }
    public static String playTrailer(AppCompatActivity activity, List trailerList) {
        String trailerKey = findTrailerKey("Trailer",trailerList);
        if (trailerKey == null) {
            trailerKey = findTrailerKey("Teaser", trailerList);
        }
        // trailerList must not be empty at this point, since get(0) throws on an empty list.
        if (trailerKey == null) {
            trailerKey = ((Trailer)trailerList.get(0)).getKey();
        }
        Intent appIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("vnd.youtube:" + trailerKey));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + trailerKey));

        // The app intent is used only if an installed activity can handle the vnd.youtube scheme;
        // otherwise the web URL opens.
        if (appIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(appIntent);
        } else {
            activity.startActivity(webIntent);
        }
        return trailerKey;
    }
    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, Bundle arguments) {
        if(arguments!=null){
            fragment.setArguments(arguments);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment, fragment);
        // The back-stack entry is named after the fragment's simple class name, so Back restores
        // the replaced fragment.
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }
}
