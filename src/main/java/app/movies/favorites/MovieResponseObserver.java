/*
 * LiveData observer for a movie API response. A response with a body is handed to
 * LoadMovieStatusTask on the disk executor, and one without a body becomes an error Resource.
 */
package app.movies.favorites;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.remote.api.ApiResponse;

public final class MovieResponseObserver implements Observer<ApiResponse<Movie>> {

    public final MovieRepository repository;
    public final MediatorLiveData<Resource<Movie>> liveData;
    public final long movieId;

    public MovieResponseObserver(MovieRepository repository, MediatorLiveData<Resource<Movie>> liveData, long movieId) {
        this.repository = repository;
        this.liveData = liveData;
        this.movieId = movieId;
    }

    @Override
    public final void onChanged(ApiResponse<Movie> response) {
        // The response itself must be non-null, because its body is read right away.
        if (response.body != null)
            repository.appExecutors.diskExecutor.execute(new LoadMovieStatusTask(repository, response, movieId, liveData));
        else {
            // setValue fits here because LiveData calls observers on the main thread; the body
            // passed in this branch is always null.
            liveData.setValue(Resource.error("Error", response.body));
        }
    }
}
