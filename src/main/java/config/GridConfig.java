/*
 * Two unrelated pieces of shared state: a mutable static column count, and a mapping that takes a
 * data source to the network state of that source.
 */
package config;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.ui.tvshowslist.TvShowsPageKeyedDataSource;

/**
 * The grids' column count, and the function from a TV data source to its network state.
 */
public final class GridConfig implements Function<TvShowsPageKeyedDataSource, LiveData<Resource>> {

    /**
     * Static and mutable, so a change is seen by every later reader in the process.
     */
    public static int spanCount = 3;

    @Override
    public LiveData<Resource> apply(TvShowsPageKeyedDataSource source) {
        // Returns the source's own LiveData, so under switchMap observers follow the state of each
        // new source.
        return source.networkState;
    }
}
