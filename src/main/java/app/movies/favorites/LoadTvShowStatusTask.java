/*
 * Runnable that fills in the favorite, watched and wished flags of a fetched TV show by looking up
 * showId in the local data source. It then publishes the updated show as a success Resource.
 */
package app.movies.favorites;

import androidx.lifecycle.MediatorLiveData;

import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.remote.api.ApiResponse;

public final class LoadTvShowStatusTask implements Runnable {

    public final MovieRepository repository;
    public final ApiResponse<TvShow> response;
    public final MediatorLiveData<Resource<TvShow>> liveData;
    public final long showId;

    public LoadTvShowStatusTask(MovieRepository repository, ApiResponse<TvShow> response, long showId, MediatorLiveData<Resource<TvShow>> liveData) {
        this.repository = repository;
        this.response = response;
        this.showId = showId;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        // Requires a non-null response.body; TvShowResponseObserver schedules this task only in
        // that case.
        response.body.setFavorite(repository.localDataSource.isfavouriteTvShow(showId));
        response.body.setWatched(repository.localDataSource.isWatchedTvShow(showId));
        response.body.setWished(repository.localDataSource.isWishedTvShow(showId));
        // Uses postValue rather than setValue because TvShowResponseObserver runs this task on the
        // disk executor, off the main thread.
        liveData.postValue(Resource.success(response.body));
    }
}
