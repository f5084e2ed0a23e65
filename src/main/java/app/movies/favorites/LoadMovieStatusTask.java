/*
 * Runnable that fills in the favorite, watched and wished flags of a fetched movie by looking up
 * movieId in the local data source. It then publishes the updated movie as a success Resource.
 */
package app.movies.favorites;

import androidx.lifecycle.MediatorLiveData;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.remote.api.ApiResponse;

public final class LoadMovieStatusTask implements Runnable {

    public final MovieRepository repository;
    public final ApiResponse<Movie> response;
    public final MediatorLiveData<Resource<Movie>> liveData;
    public final long movieId;

    public LoadMovieStatusTask(MovieRepository repository, ApiResponse<Movie> response, long movieId, MediatorLiveData<Resource<Movie>> liveData) {
        this.repository = repository;
        this.response = response;
        this.movieId = movieId;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        // Requires a non-null response.body; MovieResponseObserver schedules this task only in
        // that case.
        response.body.setFavorite(repository.localDataSource.isfavouriteMovie(movieId));
        response.body.setWatched(repository.localDataSource.isWatchedMovie(movieId));
        response.body.setWished(repository.localDataSource.isWishedMovie(movieId));
        // Uses postValue rather than setValue because MovieResponseObserver runs this task on the
        // disk executor, off the main thread.
        liveData.postValue(Resource.success(response.body));
    }
}
