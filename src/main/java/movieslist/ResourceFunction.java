/*
 * Lets switchMap follow the network state inside each repository result.
 */
package movieslist;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.torratro.movieshd.data.local.model.RepoMoviesResult;
import com.torratro.movieshd.data.local.model.Resource;

/**
 * Maps a repository result to its resource state.
 */
public final class ResourceFunction implements Function<RepoMoviesResult, LiveData<Resource>> {
    @Override
    public final LiveData<Resource> apply(RepoMoviesResult result) {
        // Returns the stored LiveData itself, so observers see the state of the current data
        // source.
        return result.resource;
    }
}
