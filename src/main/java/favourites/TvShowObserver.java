package favourites;

import androidx.lifecycle.Observer;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.search.SuperRecyclerView;

import java.util.List;

/**
 * Sends each emitted favourites list to the TV shows adapter. An empty list also shows the empty
 * message.
 */
public final class TvShowObserver implements Observer<List<TvShow>> {
    private final FavouritesFragment.TabPagerAdapter pagerAdapter;
    private final MediaListAdapter adapter2;
    private final SuperRecyclerView superRecyclerView2;

    public TvShowObserver(FavouritesFragment.TabPagerAdapter pagerAdapter, MediaListAdapter adapter2, SuperRecyclerView superRecyclerView2) {
        this.pagerAdapter = pagerAdapter;
        this.adapter2 = adapter2;
        this.superRecyclerView2 = superRecyclerView2;
    }

    @Override
    public void onChanged(List<TvShow> tvShows) {
        // Both branches submit the list, so the adapter always shows the latest emission,
        // including an empty one.
        if (tvShows.isEmpty()) {
            adapter2.submitList(tvShows);
            superRecyclerView2.setEmptyMessage(pagerAdapter.fragment.getString(R.string.favorite_empty));
        } else {
            adapter2.submitList(tvShows);
        }
    }
}
