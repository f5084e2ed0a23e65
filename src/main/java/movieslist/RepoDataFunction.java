/*
 * Lets switchMap follow the paged movie list inside each repository result.
 */
package movieslist;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.RepoMoviesResult;

/**
 * Maps a repository result to its paged data.
 */
public final class RepoDataFunction implements Function<RepoMoviesResult, LiveData<PagedList<Movie>>> {
    @Override
    public final LiveData<PagedList<Movie>> apply(RepoMoviesResult result) {
        // Returns the result's existing LiveData unchanged; switchMap then observes it until the
        // next result arrives.
        return result.data;
    }
}
