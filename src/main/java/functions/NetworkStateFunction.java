/*
 * Selects a data source's loadState LiveData. The same object is returned, so observers of the
 * result see every state that source posts.
 */
package functions;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.torratro.movieshd.data.local.model.Resource;

import movies.paging.MovieDataSource;

/**
 * Maps a movie data source to its load state.
 */
public final class NetworkStateFunction implements Function<MovieDataSource, LiveData<Resource>> {
    @Override
    public LiveData<Resource> apply(MovieDataSource source) {
        return source.loadState;
    }
}
