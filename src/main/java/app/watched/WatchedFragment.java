/*
 * Shows watched movies and watched TV shows in two pager tabs. Each tab is a grid bound to
 * database LiveData, and a search action swaps which query each tab observes. onViewCreated
 * obtains the activity-scoped view model and sets up the pager. WatchedPagerAdapter creates each
 * page, its layout manager and its first observer, tags the page with its position, and stores the
 * LiveData in searchResults. Search, export, restore and file naming all follow viewPager's
 * current item, so they act only on the visible tab. Backup and restore hooks come from
 * SyncFragment and run on the disk executor.
 */
package app.watched;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.measurement.ServiceLocator;
import com.google.android.material.tabs.TabLayout;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.exporter.SyncFragment;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;
import com.torratro.movieshd.ui.search.SuperRecyclerView;

import java.util.List;

import config.GridConfig;
import movie.ui.support.AppExecutors;
import movie.ui.support.AppViewModelFactory;
import movie.ui.support.SpacingItemDecoration;
import person.WatchWishViewModel;
import app.wishlist.core.WishlistAdapter;

public class WatchedFragment extends SyncFragment {
    /**
     * Pager position of the movies tab; position 1 is TV shows.
     */
    public static final int TAB_MOVIES = 0;

    /**
     * Set in onViewCreated; the pager pages and the search listener read it.
     */
    public WatchWishViewModel viewModel;
    public ViewPager viewPager;
    /**
     * Created when the movies page is instantiated; onConfigurationChanged changes its span count.
     */
    public GridLayoutManager movieLayoutManager;
    /**
     * Created when the shows page is instantiated, like movieLayoutManager.
     */
    public GridLayoutManager showLayoutManager;
    // Each tab's observed list: all watched rows, then the current search's results. A new query
    // stops observing the tab's previous list.
    public final LiveData[] searchResults = new LiveData[2];

    @Override
    public final void requestBackupJson(final SyncFragment.BackupJsonCallback exportCallback) {
        // Records the sync time under the current tab's file name, then builds the JSON off the
        // main thread.
        saveSyncTime(getFileName(), true);
        AppExecutors.getInstance().diskExecutor.execute(new ExportWatchedTask(this, exportCallback));
    }

    @Override
    public final String getFileName() {
        // The file name follows the tab, so the export and restore that call this act on the tab
        // visible at that moment.
        return this.viewPager.getCurrentItem() == TAB_MOVIES ? "watched_movies.json" : "watched_shows.json";
    }

    @Override
    public final void restoreBackup(final String backupJson) {
        saveSyncTime(this.getFileName(), false);
        // Restoring the backup runs on the disk executor, keyed by the current tab's file name
        // recorded just above.
        AppExecutors.getInstance().diskExecutor.execute(new androidx.room.JobDispatchRunnable(5, this, backupJson));
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape gets 5 columns, anything else 3. Both layout managers must already exist, and
        // they are only created when their pages are instantiated.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            movieLayoutManager.setSpanCount(5);
            showLayoutManager.setSpanCount(5);
        } else {
            movieLayoutManager.setSpanCount(3);
            showLayoutManager.setSpanCount(3);
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // A new SearchView is built each time the menu is created.
        final SearchView searchView = new SearchView(this.getContext());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(final String query) {
                WatchedFragment watchedFragment = WatchedFragment.this;
                // The page view is the one tagged with the current position.
                View view = viewPager.findViewWithTag(viewPager.getCurrentItem());
                // If another adapter is installed on the list, its dataAdapter is put back so the
                // results can be shown.
                if (!(view.<SuperRecyclerView>findViewById(R.id.list_wishlist).getAdapter() instanceof WishlistAdapter)) {
                    view.<SuperRecyclerView>findViewById(R.id.list_wishlist).setAdapter(view.<SuperRecyclerView>findViewById(R.id.list_wishlist).dataAdapter);
                }
                // The null check covers a tab whose page was never instantiated.
                if (searchResults[viewPager.getCurrentItem()] != null) searchResults[viewPager.getCurrentItem()].removeObservers(watchedFragment.getViewLifecycleOwner());
                // The query goes to the movie DAO or the show DAO, chosen by the current tab, and
                // the returned LiveData replaces the tab's entry.
                if (WatchedFragment.this.viewPager.getCurrentItem() == TAB_MOVIES) {
                    (searchResults[TAB_MOVIES] = viewModel.repository.localDataSource.getMovieDatabase().watchedMoviesDao().searchMoviesInWatched(query)).observe(watchedFragment.getViewLifecycleOwner(), new Observer<List<WatchedMovie>>() {
                        @Override
                        public final void onChanged(final List<WatchedMovie> list) {
                            // Results are submitted only while the list's dataAdapter is a
                            // WishlistAdapter. An empty result also sets the empty message.
                            if (view.<SuperRecyclerView>findViewById(R.id.list_wishlist).dataAdapter instanceof WishlistAdapter) {
                                ((WishlistAdapter) view.<SuperRecyclerView>findViewById(R.id.list_wishlist).dataAdapter).submitList(list);
                                if (list.isEmpty()) {
                                    view.<SuperRecyclerView>findViewById(R.id.list_wishlist).setEmptyMessage(WatchedFragment.this.getString(R.string.title_no_movies_in_watched));
                                }
                            }
                        }
                    });
                } else {
                    (searchResults[1] = viewModel.repository.localDataSource.getMovieDatabase().watchedTvShowDao().searchShowsInWatched(query)).observe(watchedFragment.getViewLifecycleOwner(), new Observer<List<WatchedTvShow>>() {
                        @Override
                        public final void onChanged(final List<WatchedTvShow> list) {
                            if (view.<SuperRecyclerView>findViewById(R.id.list_wishlist).dataAdapter instanceof WishlistAdapter) {
                                ((WishlistAdapter) view.<SuperRecyclerView>findViewById(R.id.list_wishlist).dataAdapter).submitList(list);
                                if (list.isEmpty()) {
                                    view.<SuperRecyclerView>findViewById(R.id.list_wishlist).setEmptyMessage(WatchedFragment.this.getString(R.string.title_no_movies_in_watched));
                                }
                            }
                        }
                    });
                }
                // Returning true marks each text change as handled here.
                return true;
            }

            @Override
            public final boolean onQueryTextSubmit(final String query) {
                // Returning false leaves submission to the SearchView's default action, since
                // results already update as the text changes.
                return false;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(searchView));
        // The item always shows as an action and hosts the SearchView.
        menu.add("Search").setIcon(android.R.drawable.ic_menu_search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        // Without this call, onCreateOptionsMenu would not be called for this fragment.
        this.setHasOptionsMenu(true);
        return layoutInflater.inflate(R.layout.pager_wishlist, null);
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((MoviesActivity) this.getActivity()).getSupportActionBar().setTitle(this.getString(R.string.title_actionbar_watched));
        final FragmentActivity activity = this.getActivity();
        // Scoped to the activity, so the pages and the listeners share one WatchWishViewModel.
        this.viewModel = ViewModelProviders.of(activity, new AppViewModelFactory(ServiceLocator.provideMovieRepository(activity))).get(WatchWishViewModel.class);
        final TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        (this.viewPager = view.findViewById(R.id.pager)).setOffscreenPageLimit(2);
        this.viewPager.setAdapter(new WatchedFragment.WatchedPagerAdapter());
        // Tab titles come from getPageTitle.
        tabLayout.setupWithViewPager(this.viewPager, false);

        tabLayout.setBackgroundColor(this.getResources().getColor(R.color.colorWatched));
    }

    /**
     * Builds the two tab pages on demand and keeps no page list: pages are found again through
     * their position tags.
     */
    public final class WatchedPagerAdapter extends PagerAdapter {
        public final String[] tabTitles;

        public WatchedPagerAdapter() {
            // Two titles give two pages, which matches the length of searchResults.
            this.tabTitles = new String[] { "Movie", "Tv Shows" };
        }

        @Override
        public final void destroyItem(final View container, final int position, final Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public final int getCount() {
            return this.tabTitles.length;
        }

        @Override
        public final CharSequence getPageTitle(final int position) {
            return this.tabTitles[position];
        }

        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            final WatchedFragment watchedFragment = WatchedFragment.this;
            // Inflated without a parent and then added to the container by hand.
            View page = LayoutInflater.from(watchedFragment.getContext()).inflate(R.layout.item_wishlist, null);
            container.addView(page);
            // If the inflated page is a plain TextView, it gets no list setup and no tag.
            if (page.getClass() != TextView.class) {
                // Movies page: layout manager, adapter and spacing first, then it observes all
                // watched movies and stores that LiveData as the tab's current list.
                if (position == WatchedFragment.TAB_MOVIES) {
                    SuperRecyclerView recyclerView = page.findViewById(R.id.list_wishlist);
                    WishlistAdapter adapter = new WishlistAdapter(1, watchedFragment.viewModel);
                    // The grid starts at GridConfig.spanCount columns and changes only on a
                    // configuration change.
                    watchedFragment.movieLayoutManager = new GridLayoutManager(watchedFragment.getActivity(), GridConfig.spanCount);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(watchedFragment.movieLayoutManager);
                    recyclerView.addItemDecoration(new SpacingItemDecoration(watchedFragment.getActivity()));
                    (searchResults[TAB_MOVIES] = watchedFragment.viewModel.repository.localDataSource.getAllWatchedMovies())
                            .observe(watchedFragment.getViewLifecycleOwner(), new WatchedMoviesObserver(adapter, recyclerView));
                } else if (position == 1) {
                    SuperRecyclerView recyclerView = page.findViewById(R.id.list_wishlist);
                    WishlistAdapter adapter = new WishlistAdapter(2, watchedFragment.viewModel);
                    watchedFragment.showLayoutManager = new GridLayoutManager(watchedFragment.getActivity(), GridConfig.spanCount);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(watchedFragment.showLayoutManager);
                    recyclerView.addItemDecoration(new SpacingItemDecoration(watchedFragment.getActivity()));
                    (searchResults[1] = watchedFragment.viewModel.repository.localDataSource.getAllWatchedTvShows())
                            .observe(watchedFragment.getViewLifecycleOwner(), new WatchedShowsObserver(adapter, recyclerView));
                }

                // Boxed position tag; findViewWithTag in the search listener matches it with
                // equals.
                page.setTag(Integer.valueOf(position));
            }

            return page;
        }

        @Override
        public final boolean isViewFromObject(final View view, final Object object) {
            // Each page object is its own view.
            return view.equals(object);
        }
    }
}
