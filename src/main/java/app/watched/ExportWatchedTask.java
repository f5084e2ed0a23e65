/*
 * Builds a backup JSON object for the tab that WatchedFragment currently shows and hands it to a
 * backup callback. It reads the whole watched list straight from the DAO, and WatchedFragment runs
 * it on the disk executor.
 */
package app.watched;

import com.google.gson.Gson;

import com.torratro.movieshd.data.exporter.SyncFragment;

public final class ExportWatchedTask implements Runnable {
    public final WatchedFragment fragment;
    public final SyncFragment.BackupJsonCallback callback;

    public ExportWatchedTask(final WatchedFragment fragment, final SyncFragment.BackupJsonCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The tab is read when the task runs, not when it was queued.
        if (fragment.viewPager.getCurrentItem() == WatchedFragment.TAB_MOVIES) {
            // The result has the shape { "name": "watched_movies.json",\n "data":[...]}, where
            // Gson serialises the watched-movie list as the data array.
            this.callback.onBackupJsonReady("{ \"name\": \"" + fragment.getFileName() + "\",\n" + " \"data\":" + new Gson().toJson(
                    fragment.viewModel.repository.localDataSource.getMovieDatabase().watchedMoviesDao().getAllWatchedMoviesList()) + "}");
        }
        else {
            this.callback.onBackupJsonReady("{ \"name\": \"" + fragment.getFileName() + "\",\n" + " \"data\":" + new Gson().toJson(
                    fragment.viewModel.repository.localDataSource.getMovieDatabase().watchedTvShowDao().getAllWatchedTvShowsList()) + "}");
        }
    }
}
