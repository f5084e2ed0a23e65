/*
 * Listens to the app bar's offset on the details screen and flips two things together, the toolbar
 * title and the status bar colour, reading the bound movie from the host's binding on each call.
 */
package details;

import com.google.android.material.appbar.AppBarLayout;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.ui.moviedetails.DetailsActivity;

import movie.ui.support.ViewUtils;

/**
 * Shows the movie's title in the toolbar once the app bar is fully collapsed, and clears it while
 * the backdrop shows the title.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final DetailsActivity host;
    public int scrollRange = -1;
    public boolean isShow = true;

    public AppBarOffsetListener(DetailsActivity host) {
        this.host = host;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Measured on the first callback, when the layout has its size, and reused afterwards.
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        Movie movie = host.binding.getMovie();
        // Offsets run from 0 (expanded) down to minus the range; e.g. a range of 420 with an
        // offset of -420 sums to 0, fully collapsed. Without a bound movie, no title is shown.
        if (scrollRange + verticalOffset == 0 && movie != null) {
            host.binding.collapsingToolbar.setTitle(movie.getTitle());
            isShow = true;
            ViewUtils.setStatusBarColor(host.getWindow(), R.color.colorPrimaryDark);
        } else if (isShow) {
            host.binding.collapsingToolbar.setTitle(" ");
            isShow = false;
            ViewUtils.setStatusBarColor(host.getWindow(), android.R.color.transparent);
        }
    }
}
