package movieslist;

import androidx.arch.core.util.Function;

import com.torratro.movieshd.data.local.model.RepoMoviesResult;

/**
 * Maps a repository result to its resource state.
 */
public final class ResourceFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        // Any object other than a RepoMoviesResult throws ClassCastException.
        return ((RepoMoviesResult) obj).resource;
    }
}
