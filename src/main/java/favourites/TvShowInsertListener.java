/*
 * Dialog button handler that dismisses the dialog and then queues an InsertTvShowsTask for the
 * held shows on the shared disk executor.
 */
package favourites;

import android.content.DialogInterface;

import com.torratro.movieshd.data.local.model.TvShow;

import java.util.List;

import movie.ui.support.AppExecutors;

public final class TvShowInsertListener implements DialogInterface.OnClickListener {
    private final FavouritesFragment fragment;
    private final List<TvShow> tvShows;

    public TvShowInsertListener(FavouritesFragment fragment, List<TvShow> tvShows) {
        this.fragment = fragment;
        this.tvShows = tvShows;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The fragment's viewModel is read at click time, so onViewCreated must have set it by
        // then.
        AppExecutors.getInstance().diskExecutor.execute(new InsertTvShowsTask(fragment.viewModel, tvShows));
    }
}
