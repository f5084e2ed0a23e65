/*
 * Holds the repository and the screen's state; it starts no load by itself.
 */
package details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.Resource;

import app.movies.favorites.MovieRepository;
import movie.ui.support.IntegerSingleEventLiveData;

/**
 * State of the movie details screen. It outlives rotation, so the loaded movie, its favourite,
 * watched and wished flags and a pending message are kept across it.
 */
public final class MovieDetailsViewModel extends ViewModel {

    public final MovieRepository repository;

    /** The shown movie's id; setting it (again) loads the details. */
    public final MutableLiveData<Long> movieId = new MutableLiveData<>();

    /** Set by DetailsActivity to a switchMap over movieId. */
    public LiveData<Resource<Movie>> movieDetails;

    /** String resource ids of one-shot messages (snackbar). */
    public final IntegerSingleEventLiveData message = new IntegerSingleEventLiveData();

    /**
     * Plain fields, not LiveData: writing them notifies no observer, and WatchClickListener sets
     * isWatched on each toggle.
     */
    public boolean isFavorite;
    public boolean isWatched;
    public boolean isWished;

    /**
     * The default ViewModel factory needs a no-argument constructor, so a custom factory has to
     * supply the repository.
     */
    public MovieDetailsViewModel(MovieRepository repository) {
        this.repository = repository;
    }
}
