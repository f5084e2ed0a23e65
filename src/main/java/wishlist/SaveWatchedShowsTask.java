/*
 * A Runnable that writes a list of watched shows through the watched-shows DAO, reached via the
 * view model's repository. The raw List is passed on unchecked.
 */
package wishlist;

import java.util.List;

import person.WatchWishViewModel;

/**
 * Restores watched shows from a backup: inserts the list, replacing rows with the same id.
 */
public final class SaveWatchedShowsTask implements Runnable {
    public final WatchWishViewModel viewModel;
    public final List list;

    public SaveWatchedShowsTask(WatchWishViewModel viewModel, List list) {
        this.viewModel = viewModel;
        this.list = list;
    }

    @Override
    public void run() {
        // By default Room rejects database calls on the main thread, so run this task on a
        // background executor.
        viewModel.repository.localDataSource.getMovieDatabase().watchedTvShowDao().insertWatchedShows(list);
    }
}
