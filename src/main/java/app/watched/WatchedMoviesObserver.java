/*
 * Pushes each emitted watched-movie list into a WishlistAdapter and, when the list is empty, sets
 * an empty message on the recycler.
 */
package app.watched;

import androidx.lifecycle.Observer;

import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;
import com.torratro.movieshd.ui.search.SuperRecyclerView;

import java.util.List;

import app.wishlist.core.WishlistAdapter;

public final class WatchedMoviesObserver implements Observer<List<WatchedMovie>> {

    public final WishlistAdapter adapter;
    public final SuperRecyclerView recyclerView;

    public WatchedMoviesObserver(final WishlistAdapter adapter, final SuperRecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(final List<WatchedMovie> list) {
        // The list is submitted in both branches, so an empty result clears the old rows; only the
        // empty case also sets the message.
        if (list.isEmpty()) {
            adapter.submitList(list);
            this.recyclerView.setEmptyMessage("No Data");
        } else {
            adapter.submitList(list);
        }
    }
}
