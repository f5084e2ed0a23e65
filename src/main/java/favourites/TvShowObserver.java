/*
 * Passes each favourite-show list emitted by the observed LiveData to the page's list adapter. The
 * pager adapter is held only to reach the fragment for the empty-message string.
 */
package favourites;

import androidx.lifecycle.Observer;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.search.SuperRecyclerView;

import java.util.List;

public final class TvShowObserver implements Observer<List<TvShow>> {
    private final FavouritesFragment.TabPagerAdapter pagerAdapter;
    private final MediaListAdapter adapter;
    private final SuperRecyclerView recyclerView;

    public TvShowObserver(FavouritesFragment.TabPagerAdapter pagerAdapter, MediaListAdapter adapter, SuperRecyclerView recyclerView) {
        this.pagerAdapter = pagerAdapter;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged(List<TvShow> tvShows) {
        // Both branches submit the list. An empty list, such as zero favourites, also sets the
        // favorite_empty text as the recycler's empty message after submitting.
        if (tvShows.isEmpty()) {
            adapter.submitList(tvShows);
            recyclerView.setEmptyMessage(pagerAdapter.fragment.getString(R.string.favorite_empty));
        } else {
            adapter.submitList(tvShows);
        }
    }
}
