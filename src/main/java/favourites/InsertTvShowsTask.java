/*
 * Writes the held shows through the TV show DAO's insertFavShows when run; TvShowInsertListener
 * queues it on the disk executor so the write stays off the main thread.
 */
package favourites;

import com.torratro.movieshd.data.local.model.TvShow;

import java.util.List;

public final class InsertTvShowsTask implements Runnable {
    private final FavouritesViewModel viewModel;
    private final List<TvShow> tvShows;

    public InsertTvShowsTask(FavouritesViewModel viewModel, List<TvShow> tvShows) {
        this.viewModel = viewModel;
        this.tvShows = tvShows;
    }

    @Override
    public void run() {
        viewModel.repository.localDataSource.getMovieDatabase().tvShowDao().insertFavShows(tvShows);
    }
}
