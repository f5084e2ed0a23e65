package app.watched;

import app.json.GsonHelper;

import com.torratro.movieshd.data.exporter.SyncFragment;

/**
 * Runs on the disk executor because it queries the database. The result goes to the callback as
 * text holding the file name and the JSON list.
 */
public final class ExportWatchedTask implements Runnable {
    public final WatchedFragment fragment;
    public final SyncFragment.FileNameCallback callback;

    public ExportWatchedTask(final WatchedFragment fragment, final SyncFragment.FileNameCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final WatchedFragment watchedFragment = this.fragment;
        // The current tab is read when the task runs, not when it is queued. A tab switch in
        // between changes which list is exported.
        if (watchedFragment.viewPager.getCurrentItem() == WatchedFragment.TAB_MOVIES) {
            this.callback.onFileNameReady("{ \"name\": \"" + watchedFragment.getFileName() + "\",\n" + " \"data\":" + new GsonHelper().toJson(
                    watchedFragment.viewModel.repository.localDataSource.getMovieDatabase().watchedMoviesDao().getAllWatchedMoviesList()) + "}");
        }
        else {
            this.callback.onFileNameReady("{ \"name\": \"" + watchedFragment.getFileName() + "\",\n" + " \"data\":" + new GsonHelper().toJson(
                    watchedFragment.viewModel.repository.localDataSource.getMovieDatabase().watchedTvShowDao().getAllWatchedTvShowsList()) + "}");
        }
    }
}
