/*
 * Called when the watch button toggles from a tap: it updates the view model and the loaded movie
 * in memory first, then hands the database work to the disk executor.
 */
package details;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;
import com.torratro.movieshd.ui.moviedetails.DetailsActivity;
import com.torratro.movieshd.utils.FancyButton;

import app.movies.favorites.MovieRepository;
import app.movies.favorites.ToggleWatchedMovieTask;
import movie.ui.support.BoxedCaster;

/**
 * The watch button's toggle: writes or deletes the movie's row in watched_movies.
 */
public final class WatchClickListener implements FancyButton.OnToggleListener {

    public final DetailsActivity host;

    public WatchClickListener(DetailsActivity host) {
        this.host = host;
    }

    @Override
    public void onToggle(boolean toggled) {
        MovieDetailsViewModel viewModel = host.viewModel;
        // Precondition: the details must have loaded, since the value and its data are
        // dereferenced without checks.
        Movie movie = viewModel.movieDetails.getValue().data;
        MovieRepository repository = viewModel.repository;
        viewModel.isWatched = toggled;
        movie.setWatched(toggled);
        WatchedMovie watchedMovie = BoxedCaster.castTo(WatchedMovie.class, movie);
        // The write runs off the main thread, and its result is not reported back here.
        repository.appExecutors.diskExecutor.execute(new ToggleWatchedMovieTask(repository, toggled, watchedMovie));
    }
}
