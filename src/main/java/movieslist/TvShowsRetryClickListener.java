/*
 * A click listener that ignores the clicked view and calls retry on the TV shows view model it was
 * built with.
 */
package movieslist;

import android.view.View;

import com.torratro.movieshd.ui.tvshowslist.TvShowsViewModel;

/**
 * For TV show lists, retry is handed entirely to TvShowsViewModel.retry.
 */
public final class TvShowsRetryClickListener implements View.OnClickListener {
    public final TvShowsViewModel model;

    public TvShowsRetryClickListener(TvShowsViewModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        this.model.retry();
    }
}
