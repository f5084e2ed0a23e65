/*
 * Runnable that, when run, passes its watched flag and watched-movie entity unchanged to the local
 * data source's toggleWatchedMovie; both values are fixed at construction.
 */
package app.movies.favorites;

import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;

public final class ToggleWatchedMovieTask implements Runnable {

    public final MovieRepository repository;
    public final boolean watched;
    public final WatchedMovie movie;

    public ToggleWatchedMovieTask(MovieRepository repository, boolean watched, WatchedMovie movie) {
        this.repository = repository;
        this.watched = watched;
        this.movie = movie;
    }

    @Override
    public final void run() {
        repository.localDataSource.toggleWatchedMovie(watched, movie);
    }
}
