/*
 * Hands each new paged movie list to the adapter, whose submitList diffs it against the current
 * list using MoviesAdapter's DIFF_CALLBACK.
 */
package movieslist;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.torratro.movieshd.data.local.model.Movie;

public final class PagedListObserver implements Observer<PagedList<Movie>> {

    public final MoviesAdapter adapter;

    public PagedListObserver(MoviesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(PagedList<Movie> movies) {
        adapter.submitList(movies);
    }
}
