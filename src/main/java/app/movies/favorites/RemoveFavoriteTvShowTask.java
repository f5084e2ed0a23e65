/*
 * Runnable that logs an analytics message and then asks the repository's local data source to
 * unfavorite the given TV show; both inputs are fixed at construction.
 */
package app.movies.favorites;

import com.torratro.movieshd.data.local.model.TvShow;

import analytics.AnalyticsLogger;

public final class RemoveFavoriteTvShowTask implements Runnable {

    public final MovieRepository repository;
    public final TvShow show;

    public RemoveFavoriteTvShowTask(MovieRepository repository, TvShow show) {
        this.repository = repository;
        this.show = show;
    }

    @Override
    public final void run() {
        AnalyticsLogger.log("Removing movie from favorites");
        repository.localDataSource.unfavoriteTvShow(show);
    }
}
