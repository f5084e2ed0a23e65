/*
 * Runnable whose run() reaches the wished-shows DAO through the view model's repository and local
 * data source, then inserts the held list with a single call on the calling thread.
 */
package app.wishlist.core;

import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;

import java.util.List;

import person.WatchWishViewModel;

/**
 * Restores wished shows from a backup: inserts the list, replacing rows with the same id.
 */
public final class InsertWishedShowsTask implements Runnable {
    public final WatchWishViewModel viewModel;
    public final List<WishedTvShow> list;

    public InsertWishedShowsTask(WatchWishViewModel viewModel, List<WishedTvShow> list) {
        this.viewModel = viewModel;
        // Stored by reference; changes made to the list before run() are part of the insert.
        this.list = list;
    }

    @Override
    public void run() {
        viewModel.repository.localDataSource.getMovieDatabase().wishedTvShowDao().insertWishedTvShows(list);
    }
}
