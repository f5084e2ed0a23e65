/*
 * Runnable that logs an analytics message and then asks the repository's local data source to
 * favorite the given TV show; both inputs are fixed at construction.
 */
package app.movies.favorites;

import com.torratro.movieshd.data.local.model.TvShow;

import analytics.AnalyticsLogger;

public final class AddFavoriteTvShowTask implements Runnable {

    public final MovieRepository repository;
    public final TvShow show;

    public AddFavoriteTvShowTask(MovieRepository repository, TvShow show) {
        this.repository = repository;
        this.show = show;
    }

    @Override
    public final void run() {
        AnalyticsLogger.log("Adding movie to favorites");
        repository.localDataSource.favoriteTvShow(show);
    }
}
