/*
 * Holds the details screen and, when run, removes its wish button from the layout.
 */
package details;

import android.view.View;

import com.torratro.movieshd.ui.moviedetails.DetailsActivity;

/**
 * Posted when the movie is already watched: a watched movie has no wish button.
 */
public final class HideWishButtonRunnable implements Runnable {

    public final DetailsActivity host;

    public HideWishButtonRunnable(DetailsActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        // GONE rather than INVISIBLE, so the button gives up its space and neighbouring views can
        // take it.
        host.wishButton.setVisibility(View.GONE);
    }
}
