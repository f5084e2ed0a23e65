/*
 * Runnable that, when run, passes its watched flag and watched-show entity unchanged to the local
 * data source's toggleWatchedTvShow; both values are fixed at construction.
 */
package app.movies.favorites;

import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;

public final class ToggleWatchedTvShowTask implements Runnable {

    public final MovieRepository repository;
    public final boolean watched;
    public final WatchedTvShow show;

    public ToggleWatchedTvShowTask(MovieRepository repository, boolean watched, WatchedTvShow show) {
        this.repository = repository;
        this.watched = watched;
        this.show = show;
    }

    @Override
    public final void run() {
        repository.localDataSource.toggleWatchedTvShow(watched, show);
    }
}
