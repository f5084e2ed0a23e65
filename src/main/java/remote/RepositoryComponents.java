/*
 * Groups the MovieService and the AppExecutors into one immutable holder, so both can be passed
 * together; it adds no behavior.
 */
package remote;

import com.torratro.movieshd.data.remote.api.MovieService;

import movie.ui.support.AppExecutors;

/**
 * The remote side of the repository: the web API service and the executors its loads run on.
 */
public final class RepositoryComponents {

    public final MovieService movieService;
    public final AppExecutors appExecutors;

    public RepositoryComponents(MovieService movieService, AppExecutors appExecutors) {
        this.movieService = movieService;
        this.appExecutors = appExecutors;
    }
}
