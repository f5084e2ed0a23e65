/*
 * Runnable that, when run, logs an analytics message and then asks the repository's local data
 * source to favorite the given movie; both inputs are fixed at construction.
 */
package app.movies.favorites;

import com.torratro.movieshd.data.local.model.Movie;

import analytics.AnalyticsLogger;

public final class AddFavoriteMovieTask implements Runnable {


    public final MovieRepository repository;
    public final Movie movie;


    public AddFavoriteMovieTask(MovieRepository repository, Movie movie) {
        this.repository = repository;
        this.movie = movie;
    }


    @Override
    public final void run() {
        AnalyticsLogger.log("Adding movie to favorites");
        repository.localDataSource.favoriteMovie(movie);
    }
}
