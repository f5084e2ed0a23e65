package favourites;

import androidx.lifecycle.Observer;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.ui.search.SuperRecyclerView;

import java.util.List;

/**
 * Sends each emitted favourites list to the movies adapter. An empty list also shows the empty
 * message.
 */
public final class MovieObserver implements Observer<List<Movie>> {
    private final FavouritesFragment.TabPagerAdapter pagerAdapter;
    private final MediaListAdapter adapter1;
    private final SuperRecyclerView superRecyclerView;

    public MovieObserver(FavouritesFragment.TabPagerAdapter pagerAdapter, MediaListAdapter adapter1, SuperRecyclerView superRecyclerView) {
        this.pagerAdapter = pagerAdapter;
        this.adapter1 = adapter1;
        this.superRecyclerView = superRecyclerView;
    }

    @Override
    public void onChanged(List<Movie> movies) {
        // Both branches submit the list, so the adapter always shows the latest emission,
        // including an empty one.
        if (movies.isEmpty()) {
            adapter1.submitList(movies);
            superRecyclerView.setEmptyMessage(pagerAdapter.fragment.getString(R.string.favorite_empty));
        } else {
            adapter1.submitList(movies);
        }
    }
}
