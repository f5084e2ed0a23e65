/*
 * Dialog button handler that dismisses the dialog and then queues an InsertMoviesTask for the held
 * movies on the shared disk executor.
 */
package favourites;

import android.content.DialogInterface;

import com.torratro.movieshd.data.local.model.Movie;

import java.util.List;

import movie.ui.support.AppExecutors;

public final class MovieInsertListener implements DialogInterface.OnClickListener {
    private final FavouritesFragment fragment;
    private final List<Movie> movies;

    public MovieInsertListener(FavouritesFragment fragment, List<Movie> movies) {
        this.fragment = fragment;
        this.movies = movies;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The fragment's viewModel is read at click time, so onViewCreated must have set it by
        // then.
        AppExecutors.getInstance().diskExecutor.execute(new InsertMoviesTask(fragment.viewModel, movies));
    }
}
