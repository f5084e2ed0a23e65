/*
 * Builds a JSON backup of the wishlist tab that is showing and hands the text to a callback.
 * WishlistFragment.requestBackupJson runs it on the disk executor, so the DAO list query and the
 * callback both run off the main thread. The envelope pairs the tab's file name with the
 * serialized rows, and RestoreWishlistTask reads that name back to choose between movies and
 * shows.
 */
package app.wishlist;

import com.google.gson.Gson;

import com.torratro.movieshd.data.exporter.SyncFragment;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;

import java.util.List;

public final class ExportWishlistTask implements Runnable {
    public final WishlistFragment fragment;
    public final SyncFragment.BackupJsonCallback callback;

    public ExportWishlistTask(WishlistFragment fragment, SyncFragment.BackupJsonCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Position 0 exports movies and any other position exports shows. getFileName makes the
        // same choice, so the name and the data describe the same tab.
        if (fragment.viewPager.getCurrentItem() == 0) {
            List<WishedMovie> movieList = fragment.viewModel.repository.localDataSource.getMovieDatabase().wishedMoviesDao().getAllWishedMoviesList();
            Gson gson = new Gson();
            String json = gson.toJson(movieList);
            String finalJson = "{ \"name\": \"" + fragment.getFileName() + "\",\n \"data\":" + json + "}";
            callback.onBackupJsonReady(finalJson);
        } else {
            List<WishedTvShow> showList = fragment.viewModel.repository.localDataSource.getMovieDatabase().wishedTvShowDao().getAllWishedTvShowsList();
            Gson gson = new Gson();
            String json = gson.toJson(showList);
            String finalJson = "{ \"name\": \"" + fragment.getFileName() + "\",\n \"data\":" + json + "}";
            callback.onBackupJsonReady(finalJson);
        }
    }
}
