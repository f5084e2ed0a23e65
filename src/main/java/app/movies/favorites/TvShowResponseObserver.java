/*
 * LiveData observer for a TV show API response. A response with a body is handed to
 * LoadTvShowStatusTask on the disk executor, and one without a body becomes an error Resource.
 */
package app.movies.favorites;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.remote.api.ApiResponse;

public final class TvShowResponseObserver implements Observer<ApiResponse<TvShow>> {

    public final MovieRepository repository;
    public final MediatorLiveData<Resource<TvShow>> liveData;
    public final long showId;

    public TvShowResponseObserver(MovieRepository repository, MediatorLiveData<Resource<TvShow>> liveData, long showId) {
        this.repository = repository;
        this.liveData = liveData;
        this.showId = showId;
    }

    @Override
    public final void onChanged(ApiResponse<TvShow> response) {
        // The response itself must be non-null, because its body is read right away.
        if (response.body != null)
            repository.appExecutors.diskExecutor.execute(new LoadTvShowStatusTask(repository, response, showId, liveData));
        else {
            // setValue fits here because LiveData calls observers on the main thread; the body
            // passed in this branch is always null.
            liveData.setValue(Resource.error("Error", response.body));
        }
    }
}
