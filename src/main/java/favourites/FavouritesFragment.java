/*
 * Shows the user's favourite movies and TV shows on two tabbed pager pages. Each page is a grid
 * list fed by a LiveData query on the repository's local data source. The options menu adds a
 * search field that swaps the current tab's query for a filtered one, and a Delete All item that
 * asks for confirmation and then clears that tab's favourites on the disk executor. Backup and
 * restore also act on the current tab, which picks the file name, and both run on the disk
 * executor. viewModel and viewPager are set in onViewCreated, and the layout managers exist only
 * once the pager has built its pages.
 */
package favourites;

import com.google.android.gms.internal.measurement.ServiceLocator;
import com.google.android.material.tabs.TabLayout;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.exporter.SyncFragment;
import com.torratro.movieshd.data.exporter.ExportImportFragment.BackupJsonCallback;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;
import com.torratro.movieshd.ui.search.SuperRecyclerView;

import android.content.DialogInterface;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.room.JobDispatchRunnable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import config.GridConfig;
import app.movies.favorites.ClearFavoriteMoviesTask;
import app.movies.favorites.ClearFavoriteTvShowsTask;
import app.movies.favorites.MovieRepository;
import movie.ui.support.AppExecutors;
import movie.ui.support.AppViewModelFactory;
import movie.ui.support.SpacingItemDecoration;

public class FavouritesFragment extends SyncFragment {

    /**
     * Pager position of the movies page; any other position (only 1 here) is the shows page, which
     * is why every tab check compares against this value alone.
     */
    public static final int MOVIES_TAB = 0;
    /**
     * Set in onViewCreated from the activity's provider, so it lives as long as the activity; the
     * insert listeners read it through this field.
     */
    public FavouritesViewModel viewModel;
    /**
     * Set in onViewCreated; its current item picks the tab for search, delete, the backup file
     * name and restore.
     */
    public ViewPager viewPager;

    /**
     * Assigned when the pager builds each page, then kept so onConfigurationChanged can change
     * their column counts.
     */
    public GridLayoutManager movieLayoutManager;
    public GridLayoutManager tvLayoutManager;

    // Each tab's observed list: all favourites, then the current search's results. A new query
    // stops observing the tab's previous list.
    public final LiveData[] searchResults = new LiveData[2];

    @Override
    public void requestBackupJson(final BackupJsonCallback callback) {
        // Records the sync time for the current tab's file, then builds the backup JSON on the
        // disk executor. The flag is true here and false in restoreBackup.
        saveSyncTime(getFileName(), true);
        AppExecutors.getInstance().diskExecutor.execute(new ExportRunnable(this, callback));
    }

    @Override
    public String getFileName() {
        // Example: position 0 gives favourite_movies.json and position 1 gives
        // favourite_shows.json, so backup and restore follow whichever tab is showing.
        return viewPager.getCurrentItem() == MOVIES_TAB ? "favourite_movies.json" : "favourite_shows.json";
    }

    @Override
    public void restoreBackup(String backupJson) {
        // Records the sync time first, then hands the backup's JSON to the disk executor so the
        // restore stays off the main thread.
        saveSyncTime(getFileName(), false);
        AppExecutors.getInstance().diskExecutor.execute(new JobDispatchRunnable(4, this, backupJson));
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape uses 5 columns and portrait uses 3. These replace the GridConfig.spanCount
        // value set when the pages were built.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            movieLayoutManager.setSpanCount(5);
            tvLayoutManager.setSpanCount(5);
        } else {
            movieLayoutManager.setSpanCount(3);
            tvLayoutManager.setSpanCount(3);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // A new SearchView is built each time the menu is created and becomes the Search item's
        // action view below.
        SearchView searchView = new SearchView(getContext());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView do its default submit handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each page is tagged with its position, whatever order the pager added them in.
                final View page = viewPager.findViewWithTag(viewPager.getCurrentItem());
                // If the recycler holds some other adapter, its dataAdapter is put back so that
                // the filtered results show as a list.
                if (!(page.<SuperRecyclerView>findViewById(R.id.recycler).getAdapter() instanceof MediaListAdapter))
                    page.<SuperRecyclerView>findViewById(R.id.recycler).setAdapter(page.<SuperRecyclerView>findViewById(R.id.recycler).dataAdapter);

                // Each text change starts a new filtered query on the selected tab, observed for
                // the fragment's view lifecycle in place of the previous query.
                if (searchResults[viewPager.getCurrentItem()] != null) searchResults[viewPager.getCurrentItem()].removeObservers(getViewLifecycleOwner());
                // Example: typing on the movies tab replaces searchResults[0] with
                // getAllFavoriteMovies(query), while on the shows tab it replaces
                // searchResults[1]; the other tab keeps its own list.
                if (viewPager.getCurrentItem() == MOVIES_TAB) {
                    (searchResults[MOVIES_TAB] = viewModel.repository.localDataSource.getAllFavoriteMovies(query)).observe(getViewLifecycleOwner(), new Observer<List<Movie>>() {
                        @Override
                        public void onChanged(List<Movie> movies) {
                            // The result goes to the tab's list adapter, also while the empty
                            // placeholder is shown in its place.
                            if (page.<SuperRecyclerView>findViewById(R.id.recycler).dataAdapter instanceof MediaListAdapter) {
                                ((MediaListAdapter) page.<SuperRecyclerView>findViewById(R.id.recycler).dataAdapter).submitList(movies);

                                // A search with no hits also sets the favorite_empty text as the
                                // recycler's empty message.
                                if (movies.isEmpty())
                                    page.<SuperRecyclerView>findViewById(R.id.recycler).setEmptyMessage(getString(R.string.favorite_empty));
                            }
                        }
                    });
                } else {
                    (searchResults[1] = viewModel.repository.localDataSource.getAllFavoriteTvShows(query)).observe(getViewLifecycleOwner(), new Observer<List<TvShow>>() {
                        @Override
                        public void onChanged(List<TvShow> shows) {
                            if (page.<SuperRecyclerView>findViewById(R.id.recycler).dataAdapter instanceof MediaListAdapter) {
                                ((MediaListAdapter) page.<SuperRecyclerView>findViewById(R.id.recycler).dataAdapter).submitList(shows);

                                if (shows.isEmpty())
                                    page.<SuperRecyclerView>findViewById(R.id.recycler).setEmptyMessage(getString(R.string.favorite_empty));
                            }
                        }
                    });
                }
                // True marks the text change as handled.
                return true;
            }
        });
        // Collapses the search field whenever it loses focus.
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(searchView));

        // Added by title rather than from a menu resource, and always shown in the bar with the
        // SearchView as its action view.
        menu.add("Search")
                .setIcon(android.R.drawable.ic_menu_search)
                .setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The tab is read when the item is clicked, not when the menu is built, so the dialog
        // matches the page on screen at that moment.
        menu.add("Delete All")
                .setIcon(android.R.drawable.ic_menu_delete)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only a positive Delete button is set, so a clear task runs from that
                        // button alone.
                        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                        if (viewPager.getCurrentItem() == MOVIES_TAB) {

                            dialog.setTitle("Delete all movies");

                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Delete", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // Dismisses first, then queues ClearFavoriteMoviesTask on the
                                    // repository's disk executor so the delete runs off the main
                                    // thread.
                                    dialog.dismiss();
                                    MovieRepository repository = viewModel.repository;
                                    repository.appExecutors.diskExecutor.execute(new ClearFavoriteMoviesTask(repository));
                                }
                            });
                        } else {
                            dialog.setTitle("Delete all shows");

                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Delete", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // Same order as the movies branch, but queues
                                    // ClearFavoriteTvShowsTask instead.
                                    dialog.dismiss();
                                    MovieRepository repository = viewModel.repository;
                                    repository.appExecutors.diskExecutor.execute(new ClearFavoriteTvShowsTask(repository));
                                }
                            });
                        }
                        dialog.show();
                        return true;
                    }
                })
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called, which adds the Search and Delete All items.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_fav, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MoviesActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.my_list));

        // Activity-scoped: the factory supplies the repository from ServiceLocator, and the same
        // FavouritesViewModel comes back when this view is created again while the activity lives.
        viewModel = ViewModelProviders.of(getActivity(), new AppViewModelFactory(ServiceLocator.provideMovieRepository(getActivity())))
                .get(FavouritesViewModel.class);

        TabLayout tabBar = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.pager);
        // With two pages, a limit of 2 keeps both built, so each page's adapter, layout manager
        // and observer stay in place across tab switches.
        viewPager.setOffscreenPageLimit(2);
        final TabPagerAdapter pagerAdapter = new TabPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Tab labels come from getPageTitle; false stops the tabs from being rebuilt when the
        // adapter's data set changes.
        tabBar.setupWithViewPager(viewPager, false);
    }

    public final class TabPagerAdapter extends PagerAdapter {

        /**
         * Its length sets the page count, and each index is a page's position and its tab label.
         */
        final String[] titles = {"Movie", "Tv Shows"};

        // Owning fragment, read by the page observers
        final FavouritesFragment fragment = FavouritesFragment.this;

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page view itself, as instantiateItem returns it.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int pos) {
            // Every page inflates the same layout; only the position decides which favourites it
            // lists.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, null);
            collection.addView(view);

            // A page whose inflated root is exactly a TextView gets no list setup and no position
            // tag.
            if (view.getClass() != TextView.class) {
                switch (pos) {

                    case MOVIES_TAB:
                        final SuperRecyclerView movieRecyclerView = view.findViewById(R.id.recycler);

                        final MediaListAdapter movieAdapter = new MediaListAdapter(1, FavouritesFragment.this);
                        // Starts with the GridConfig span count. onConfigurationChanged later
                        // switches between 3 and 5.
                        movieLayoutManager = new GridLayoutManager(getActivity(), GridConfig.spanCount);
                        movieRecyclerView.setAdapter(movieAdapter);
                        movieRecyclerView.setLayoutManager(movieLayoutManager);
                        // The unfiltered list is stored in searchResults[0] as it is observed, so
                        // that a later search can stop observing it.
                        movieRecyclerView.addItemDecoration(new SpacingItemDecoration(getActivity()));

                        (searchResults[MOVIES_TAB] = viewModel.repository.localDataSource.getAllFavoriteMovies()).observe(
                                getViewLifecycleOwner(), new MovieObserver(this, movieAdapter, movieRecyclerView));

                        break;

                    // Position 1, the shows page, mirrors the movies case with its own adapter,
                    // tvLayoutManager and searchResults[1].
                    case 1:
                        final SuperRecyclerView showRecyclerView = view.findViewById(R.id.recycler);

                        final MediaListAdapter showAdapter = new MediaListAdapter(2, FavouritesFragment.this);
                        tvLayoutManager = new GridLayoutManager(getActivity(), GridConfig.spanCount);
                        showRecyclerView.setAdapter(showAdapter);
                        showRecyclerView.setLayoutManager(tvLayoutManager);
                        showRecyclerView.addItemDecoration(new SpacingItemDecoration(getActivity()));

                        (searchResults[1] = viewModel.repository.localDataSource.getAllFavoriteTvShows()).observe(
                                getViewLifecycleOwner(), new TvShowObserver(this, showAdapter, showRecyclerView));
                        break;
                }

                // The boxed Integer tag equals the boxed getCurrentItem() value that
                // onQueryTextChange passes to findViewWithTag; for example, tag 1 is found while
                // the shows tab is selected.
                view.setTag(pos);
            }

            return view;
        }

        /**
         * Removes only the page view; the page's LiveData observer is bound to the fragment's view
         * lifecycle, not to this page.
         */
        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes titles directly; for example, 1 gives "Tv Shows".
            return titles[position];
        }
    }

}
