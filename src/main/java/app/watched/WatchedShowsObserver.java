/*
 * Pushes each emitted watched TV show list into a WishlistAdapter and, when the list is empty,
 * sets an empty message on the recycler.
 */
package app.watched;

import androidx.lifecycle.Observer;

import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;
import com.torratro.movieshd.ui.search.SuperRecyclerView;

import java.util.List;

import app.wishlist.core.WishlistAdapter;

public final class WatchedShowsObserver implements Observer<List<WatchedTvShow>> {
    public final WishlistAdapter adapter;
    public final SuperRecyclerView recyclerView;

    public WatchedShowsObserver(final WishlistAdapter adapter, final SuperRecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(final List<WatchedTvShow> list) {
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
