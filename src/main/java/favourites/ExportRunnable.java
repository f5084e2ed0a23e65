/*
 * Builds a JSON backup of whichever favourites tab is showing and hands it to a callback. The
 * current view pager page picks the source: the movies tab reads all favourite movies, and any
 * other page reads all favourite shows, both straight from the local database DAOs. The text is
 * assembled by hand around a Gson-serialised list. It is passed to the callback on the same thread
 * that runs this runnable.
 */
package favourites;

import com.torratro.movieshd.data.exporter.SyncFragment;

import com.google.gson.Gson;

import java.util.List;

public final class ExportRunnable implements Runnable {

    public final FavouritesFragment host;
    public final SyncFragment.BackupJsonCallback callback;

    public ExportRunnable(FavouritesFragment host, SyncFragment.BackupJsonCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    public final void run() {
        List list;
        // The page is checked when the runnable executes, not when it is created, so whatever tab
        // shows at run time decides what is exported.
        if (this.host.viewPager.getCurrentItem() == FavouritesFragment.MOVIES_TAB) {
            list = this.host.viewModel.repository.localDataSource.getMovieDatabase().moviesDao().getAllFavoriteMoviesList();
            Gson gson = new Gson();
            StringBuilder sb = new StringBuilder("{ \"name\": \"");
            // The file name goes in as a quoted JSON string.
            sb.append(this.host.getFileName());
            // With a name of favs and two movies the result reads { "name": "favs",\n
            // "data":[{...},{...}]}, and an empty list gives "data":[].
            sb.append("\",\n \"data\":");
            sb.append(gson.toJson(list));
            sb.append("}");
            this.callback.onBackupJsonReady(sb.toString());
            return;
        }
        // Every page other than MOVIES_TAB falls through to the favourite shows.
        list = this.host.viewModel.repository.localDataSource.getMovieDatabase().tvShowDao().getAllFavoriteShowsList();
        Gson gson = new Gson();
        StringBuilder sb = new StringBuilder("{ \"name\": \"");
        sb.append(this.host.getFileName());
        sb.append("\",\n \"data\":");
        sb.append(gson.toJson(list));
        sb.append("}");
        this.callback.onBackupJsonReady(sb.toString());
    }
}
