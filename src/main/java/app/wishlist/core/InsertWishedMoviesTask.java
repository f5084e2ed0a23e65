/*
 * When run, walks from the view model through its repository and local data source to the
 * wished-movies DAO and inserts the whole list in one call. The database work happens on whichever
 * thread calls run().
 */
package app.wishlist.core;

import com.torratro.movieshd.data.local.watchWishdb.model.WishedMovie;

import java.util.List;

import person.WatchWishViewModel;

/**
 * Restores wished movies from a backup: inserts the list, replacing rows with the same id.
 */
public final class InsertWishedMoviesTask implements Runnable {
    public final WatchWishViewModel viewModel;
    public final List<WishedMovie> list;

    public InsertWishedMoviesTask(WatchWishViewModel viewModel, List<WishedMovie> list) {
        this.viewModel = viewModel;
        // The reference is kept, not copied, so the list's contents at run time are what gets
        // inserted.
        this.list = list;
    }

    @Override
    public void run() {
        viewModel.repository.localDataSource.getMovieDatabase().wishedMoviesDao().insertWishedMovies(list);
    }
}
