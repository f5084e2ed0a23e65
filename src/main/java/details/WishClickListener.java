/*
 * Handles a toggle of the wish button on the details screen. It records the new state on the view
 * model and on the loaded movie. It then hands the wished-movie write to the disk executor, so the
 * database work runs off the calling thread.
 */
package details;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedMovie;
import com.torratro.movieshd.ui.moviedetails.DetailsActivity;
import com.torratro.movieshd.utils.FancyButton;

import app.movies.favorites.MovieRepository;
import app.movies.favorites.ToggleWishedMovieTask;
import movie.ui.support.BoxedCaster;

/**
 * The wish button's toggle: writes or deletes the movie's row in wished_movies.
 */
public final class WishClickListener implements FancyButton.OnToggleListener {

    public final DetailsActivity host;

    public WishClickListener(DetailsActivity host) {
        this.host = host;
    }

    @Override
    public void onToggle(boolean toggled) {
        MovieDetailsViewModel viewModel = host.viewModel;
        Movie movie = viewModel.movieDetails.getValue().data;
        MovieRepository repository = viewModel.repository;
        // The view model's flag and the movie's flag are updated together, on the calling thread,
        // before any disk work is queued.
        viewModel.isWished = toggled;
        movie.setWished(toggled);
        WishedMovie wishedMovie = BoxedCaster.castTo(WishedMovie.class, movie);
        repository.appExecutors.diskExecutor.execute(new ToggleWishedMovieTask(repository, toggled, wishedMovie));
    }
}
