/*
 * Pushes each emitted list of wished TV shows into the wishlist adapter, and also sets the
 * recycler view's empty message when the list is empty. WishlistPagerAdapter attaches it to the
 * LiveData of all wished shows on tab 1.
 */
package app.wishlist;

import androidx.lifecycle.Observer;

import app.wishlist.core.WishlistAdapter;

import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;
import com.torratro.movieshd.ui.search.SuperRecyclerView;

import java.util.List;

public final class WishedTvShowsObserver implements Observer<List<WishedTvShow>> {
    public final WishlistAdapter adapter;
    public final SuperRecyclerView view;

    public WishedTvShowsObserver(WishlistAdapter adapter, SuperRecyclerView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onChanged(List<WishedTvShow> result) {
        if (result.isEmpty()) {
            adapter.submitList(result);
            view.setEmptyMessage("No Data");
        } else {
            adapter.submitList(result);
        }
    }
}
