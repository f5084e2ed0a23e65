/*
 * Runnable that, when run, passes its wished flag and wished-show entity unchanged to the local
 * data source's toggleWishedTvShow; both values are fixed at construction.
 */
package app.movies.favorites;

import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;

public final class ToggleWishedTvShowTask implements Runnable {

    public final MovieRepository repository;
    public final boolean wished;
    public final WishedTvShow show;

    public ToggleWishedTvShowTask(MovieRepository repository, boolean wished, WishedTvShow show) {
        this.repository = repository;
        this.wished = wished;
        this.show = show;
    }

    @Override
    public final void run() {
        repository.localDataSource.toggleWishedTvShow(wished, show);
    }
}
