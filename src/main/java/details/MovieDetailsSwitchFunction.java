/*
 * Fits switchMap over the view model's movie id: each id gets a new MediatorLiveData fed by the
 * details call for that id, and the repository's observer writes the completed result into it.
 */
package details;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.Resource;

import app.movies.favorites.MovieRepository;
import app.movies.favorites.MovieResponseObserver;

/**
 * Movie id to its details: the movie/{id} call, whose answer MovieResponseObserver completes with
 * the favourite, watched and wished flags from the database before it is published.
 */
public final class MovieDetailsSwitchFunction implements Function<Long, LiveData<Resource<Movie>>> {

    public final MovieDetailsViewModel viewModel;

    public MovieDetailsSwitchFunction(MovieDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<Resource<Movie>> apply(Long movieId) {
        MovieRepository repository = viewModel.repository;
        // A new mediator per id: when the id changes, switchMap drops the old one, so answers for
        // a previous movie no longer reach the screen.
        MediatorLiveData<Resource<Movie>> details = new MediatorLiveData<>();
        // The observer gets the mediator and the id so that it can post into this same LiveData.
        details.addSource(repository.remoteDataSource.movieService.getMovieDetails(movieId),
                new MovieResponseObserver(repository, details, movieId));
        return details;
    }
}
