/*
 * Makes the load status row fill a whole grid row and gives every movie a single cell.
 */
package movieslist;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torratro.movieshd.R;

public final class MoviesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MoviesFragment fragment;
    public final MoviesAdapter adapter;

    public MoviesSpanSizeLookup(MoviesFragment fragment, MoviesAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // Reads the span count live, so the row stays full width after onConfigurationChanged
        // switches between 3 and 5 columns.
        return (adapter.getItemViewType(position) == R.layout.resource_status) ? fragment.layoutManager.getSpanCount() : 1;
    }
}
