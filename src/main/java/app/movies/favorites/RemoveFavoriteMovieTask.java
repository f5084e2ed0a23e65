/*
 * Runnable that logs an analytics message and then asks the repository's local data source to
 * unfavorite the given movie; both inputs are fixed at construction.
 */
package app.movies.favorites;

import com.torratro.movieshd.data.local.model.Movie;

import analytics.AnalyticsLogger;

public final class RemoveFavoriteMovieTask implements Runnable {

    public final MovieRepository repository;

    public final Movie movie;

    public RemoveFavoriteMovieTask(MovieRepository repository, Movie movie) {
        this.repository = repository;
        this.movie = movie;
    }

    @Override
    public final void run() {
        AnalyticsLogger.log("Removing movie from favorites");
        repository.localDataSource.unfavoriteMovie(movie);
    }
}
