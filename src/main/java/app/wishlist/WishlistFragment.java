/*
 * Shows the wishlist as two tabs, movies at position 0 and TV shows at position 1, each a grid fed
 * by LiveData from the local database. Search, delete-all, backup and restore all act on the tab
 * that is showing. The view pager's current item is the shared switch that getFileName, export,
 * restore, search and the delete dialog all read. Each page view is tagged with its position so
 * search can find it, and searchResults holds the LiveData each tab observes so a new query can
 * detach the old one. Blocking list queries, inserts and deletes are queued on the disk executor.
 */
package app.wishlist;

import config.GridConfig;

import app.movies.favorites.ClearWishedMoviesTask;
import app.movies.favorites.ClearWishedTvShowsTask;
import app.movies.favorites.MovieRepository;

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
import androidx.constraintlayout.motion.widget.PromptDispatchRunnable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.room.JobDispatchRunnable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import app.wishlist.core.InsertWishedMoviesTask;
import app.wishlist.core.InsertWishedShowsTask;
import person.WatchWishViewModel;
import app.wishlist.core.WishlistAdapter;

import com.google.android.gms.internal.measurement.ServiceLocator;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.exporter.SyncFragment;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;
import com.torratro.movieshd.ui.search.SuperRecyclerView;

import movie.ui.support.AppExecutors;
import movie.ui.support.AppViewModelFactory;
import movie.ui.support.SpacingItemDecoration;

import java.util.List;

import org.json.JSONObject;

public class WishlistFragment extends SyncFragment {
    /**
     * Fetched with the activity as its scope in onViewCreated, so the instance outlives this view
     * and is shared with anything in the same activity that asks for WatchWishViewModel. It is
     * null before onViewCreated runs.
     */
    public WatchWishViewModel viewModel;
    /**
     * Its current item decides which tab each action applies to: 0 means movies and anything else
     * means shows.
     */
    public ViewPager viewPager;
    /**
     * Both grids are created when their page is instantiated and start at GridConfig.spanCount
     * columns. onConfigurationChanged later switches them between 3 and 5 columns.
     */
    public GridLayoutManager movieLayoutManager;
    public GridLayoutManager showLayoutManager;
    // Each tab's observed list: all wished rows, then the current search's results. A new query
    // stops observing the tab's previous list.
    public final LiveData[] searchResults = new LiveData[2];


    @Override
    public final void requestBackupJson(final BackupJsonCallback callback) {
        // The sync time is saved under the current tab's file name before the export is queued.
        // This call passes true, while restoreBackup passes false for the same name.
        saveSyncTime(getFileName(), true);
        // The export queries the database, so it runs on the disk executor, and the callback is
        // invoked from that thread.
        AppExecutors.getInstance().diskExecutor.execute(new ExportWishlistTask(this, callback));
    }


    @Override
    public final String getFileName() {
        // RestoreWishlistTask picks movies when a backup's name contains "movies", so these two
        // strings decide how a restore is routed.
        return viewPager.getCurrentItem() == 0 ? "wishlist_movies.json" : "wishlist_shows.json";
    }


    @Override
    public final void restoreBackup(String json) {
        saveSyncTime(getFileName(), false);
        // Parsing, the count comparison and the insert all happen on the disk executor.
        AppExecutors.getInstance().diskExecutor.execute(new RestoreWishlistTask(this, json));
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Sets the number of grid columns for landscape mode.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            movieLayoutManager.setSpanCount(5);
            showLayoutManager.setSpanCount(5);
        }
        // Column count for portrait mode.
        else {
            movieLayoutManager.setSpanCount(3);
            showLayoutManager.setSpanCount(3);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A new SearchView is built each time the menu is created, and it is installed below as
        // the Search item's action view.
        SearchView search = new SearchView(getContext());
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to the SearchView's default handling. Filtering
                // happens on every text change instead.
                return false;
            }

            @Override
            public final boolean onQueryTextChange(String newText) {
                final WishlistFragment fragment = WishlistFragment.this;

                // Picks the page view tagged with the current tab's position.
                View page = fragment.viewPager.findViewWithTag(fragment.viewPager.getCurrentItem());

                // The tag lookup above works because findViewWithTag compares with equals, and the
                // page tag is a boxed Integer of its position, for example 1 for the shows page.
                // If the list's displayed adapter is no longer a WishlistAdapter, its dataAdapter
                // is put back so the results submitted below are shown.
                if (!(page.<SuperRecyclerView>findViewById(R.id.list_wishlist).getAdapter() instanceof WishlistAdapter)) {
                    page.<SuperRecyclerView>findViewById(R.id.list_wishlist).setAdapter(page.<SuperRecyclerView>findViewById(R.id.list_wishlist).dataAdapter);
                }

                // The previous LiveData's observers are removed first, so an older query, or the
                // full list observed in instantiateItem, cannot overwrite the new results. On the
                // first text change this removes the initial full-list observer.
                if (searchResults[fragment.viewPager.getCurrentItem()] != null) searchResults[fragment.viewPager.getCurrentItem()].removeObservers(fragment.getViewLifecycleOwner());
                // Example: typing "star" on tab 0 observes searchMoviesInWished("star"), while the
                // same text on tab 1 goes to searchShowsInWished.
                if (fragment.viewPager.getCurrentItem() == 0) {
                    // Each text change registers an observer on the view lifecycle in place of the
                    // tab's previous list.
                    (searchResults[0] = fragment.viewModel.repository.localDataSource.getMovieDatabase().wishedMoviesDao().searchMoviesInWished(newText)).observe(fragment.getViewLifecycleOwner(), new Observer<List<WishedMovie>>() {
                        @Override
                        public final void onChanged(List<WishedMovie> result) {
                            // Results are submitted only when the page's data adapter is a
                            // WishlistAdapter. An empty result also sets the empty message, and a
                            // non-empty one leaves the message untouched.
                            if (page.<SuperRecyclerView>findViewById(R.id.list_wishlist).dataAdapter instanceof WishlistAdapter) {
                                ((WishlistAdapter) page.<SuperRecyclerView>findViewById(R.id.list_wishlist).dataAdapter).submitList(result);
                                if (result.isEmpty()) {
                                    page.<SuperRecyclerView>findViewById(R.id.list_wishlist).setEmptyMessage(fragment.getString(R.string.title_no_movies_in_wishlist));
                                }
                            }
                        }
                    });

                } else {
                    (searchResults[1] = fragment.viewModel.repository.localDataSource.getMovieDatabase().wishedTvShowDao().searchShowsInWished(newText)).observe(fragment.getViewLifecycleOwner(), new Observer<List<WishedTvShow>>() {
                        @Override
                        public final void onChanged(List<WishedTvShow> result) {
                            // Same handling as the movie branch, applied to the shows list.
                            if (page.<SuperRecyclerView>findViewById(R.id.list_wishlist).dataAdapter instanceof WishlistAdapter) {
                                ((WishlistAdapter) page.<SuperRecyclerView>findViewById(R.id.list_wishlist).dataAdapter).submitList(result);
                                if (result.isEmpty()) {
                                    page.<SuperRecyclerView>findViewById(R.id.list_wishlist).setEmptyMessage(fragment.getString(R.string.title_no_movies_in_wishlist));
                                }
                            }
                        }
                    });
                }
                // True reports that the text change was handled here.
                return true;
            }
        });
        // When the search field loses focus, SearchFocusListener collapses the search view.
        search.setOnQueryTextFocusChangeListener(new SearchFocusListener(search));
        menu.add("Search").setIcon(android.R.drawable.ic_menu_search).setActionView(search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add("Delete All").setIcon(android.R.drawable.ic_menu_delete).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                WishlistFragment fragment = WishlistFragment.this;
                AlertDialog dialog = new AlertDialog.Builder(fragment.getContext()).create();
                // The tab is read when the item is clicked, so the dialog title and its Delete
                // button target the tab showing at that moment.
                if (fragment.viewPager.getCurrentItem() == 0) {
                    dialog.setTitle("Delete all wished movies");
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // The dialog is dismissed before the clear is queued. The clear runs
                            // on the repository's disk executor, not on the UI thread that handles
                            // the click.
                            dialog.dismiss();
                            MovieRepository repository = fragment.viewModel.repository;
                            repository.appExecutors.diskExecutor.execute(new ClearWishedMoviesTask(repository));
                        }
                    });
                } else {
                    dialog.setTitle("Delete all wished shows");
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // Same as the movie branch, but it queues the clearing of wished
                            // shows.
                            dialog.dismiss();
                            MovieRepository repository = fragment.viewModel.repository;
                            repository.appExecutors.diskExecutor.execute(new ClearWishedTvShowsTask(repository));
                        }
                    });
                }

                dialog.show();
                return true;
            }
        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call the fragment would not receive onCreateOptionsMenu, and neither the
        // search item nor the delete item would appear.
        setHasOptionsMenu(true);
        // The layout is inflated with no parent, and the returned view is attached by the fragment
        // machinery.
        return inflater.inflate(R.layout.pager_wishlist, null);
    }

    @Override
    public final void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // The cast that follows requires the host activity to be a MoviesActivity with a support
        // action bar.
        super.onViewCreated(rootView, savedInstanceState);
        ((MoviesActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_actionbar_wishlist));
        FragmentActivity owner = getActivity();
        // The view model's repository gives access to the DAOs that the rest of this class
        // queries.
        viewModel = ViewModelProviders.of(owner, new AppViewModelFactory(ServiceLocator.provideMovieRepository(owner))).get(WatchWishViewModel.class);
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.pager);
        // There are only two pages, so a limit of 2 keeps both built. This keeps each tagged page
        // and its observers alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        WishlistPagerAdapter adapter = new WishlistPagerAdapter();
        viewPager.setAdapter(adapter);
        // Passing false means the tabs are not repopulated when the adapter's content changes.
        // Their labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager, false);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Collapses the search action view whenever it loses focus.
     */
    public static final class SearchFocusListener implements View.OnFocusChangeListener {
        public final SearchView searchView;

        public SearchFocusListener(SearchView view) {
            searchView = view;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                searchView.onActionViewCollapsed();
            }
        }
    }

    /**
     * Builds the two tab pages. Each instantiated page is a grid bound to its tab's LiveData and
     * tagged with its position, with 0 for movies and 1 for TV shows, matching the getCurrentItem
     * checks elsewhere.
     */
    public final class WishlistPagerAdapter extends PagerAdapter {
        public final String[] titles;


        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a view matches a key
            // only when the two are equal.
            return view.equals(object);
        }

        WishlistPagerAdapter() {
            titles = new String[]{"Movie", "Tv Shows"};
        }

        @Override
        public final int getCount() {
            // Always 2, one page per title.
            return titles.length;
        }

        /**
         * The key is the page view, so it can be removed from the pager directly.
         */
        @Override
        public final void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            WishlistFragment fragment = WishlistFragment.this;
            // Each call inflates a fresh page, so a page that the pager rebuilds gets a new
            // adapter, layout manager and LiveData observer.
            View item = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_wishlist, null);
            container.addView(item);
            // A page whose inflated root is exactly a TextView gets no list setup and no tag.
            if (!(item.getClass() == TextView.class)) {
                if (position == 0) {
                    SuperRecyclerView recyclerView = item.findViewById(R.id.list_wishlist);
                    WishlistAdapter adapter = new WishlistAdapter(1, fragment.viewModel);
                    // Replacing the field here keeps onConfigurationChanged pointed at the movie
                    // grid currently on screen.
                    movieLayoutManager = new GridLayoutManager(fragment.getActivity(), GridConfig.spanCount);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(movieLayoutManager);
                    // The full wished-movie list observed next is stored in searchResults[0], so
                    // the first search can remove its observer before observing the query results.
                    recyclerView.addItemDecoration(new SpacingItemDecoration(fragment.getActivity()));
                    (searchResults[0] = fragment.viewModel.repository.localDataSource.getAllWishedMovies()).observe(fragment.getViewLifecycleOwner(), new WishedMoviesObserver(adapter, recyclerView));
                } else if (position == 1) {
                    SuperRecyclerView recyclerView = item.findViewById(R.id.list_wishlist);
                    WishlistAdapter adapter = new WishlistAdapter(2, fragment.viewModel);
                    showLayoutManager = new GridLayoutManager(fragment.getActivity(), GridConfig.spanCount);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(showLayoutManager);
                    // The full wished-show list observed next is stored in searchResults[1], so
                    // the first search on this tab can remove its observer.
                    recyclerView.addItemDecoration(new SpacingItemDecoration(fragment.getActivity()));
                    (searchResults[1] = fragment.viewModel.repository.localDataSource.getAllWishedTvShows()).observe(fragment.getViewLifecycleOwner(), new WishedTvShowsObserver(adapter, recyclerView));
                }
                // The tag lets onQueryTextChange find this page with
                // findViewWithTag(getCurrentItem()).
                item.setTag(Integer.valueOf(position));
            }
            return item;
        }
    }

    /**
     * Restores a backup in the format ExportWishlistTask produces. The name picks movies or shows,
     * the data array is parsed with Gson, and the rows are queued for insertion unless the
     * database already holds more rows than the backup.
     */
    public final class RestoreWishlistTask implements Runnable {
        public final WishlistFragment fragment;
        public final String json;

        public RestoreWishlistTask(WishlistFragment fragment, String json) {
            this.fragment = fragment;
            this.json = json;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void run() {
            JSONObject jsonObject;
            Gson gson;
            boolean isMovies;
            try {
                jsonObject = new JSONObject(json);
                gson = new Gson();
                // Example: "wishlist_movies.json" restores movies, while "wishlist_shows.json", or
                // any name without "movies", restores shows. A missing name or malformed JSON
                // returns before the database is read.
                isMovies = jsonObject.getString("name").contains("movies");
            } catch (Exception exception) {
                return;
            }
            try {
                if (isMovies) {
                    // The stored rows are read only to compare their count with the backup's.
                    List<WishedMovie> moviesList = fragment.viewModel.repository.localDataSource.getMovieDatabase().wishedMoviesDao().getAllWishedMoviesList();
                    // getString yields the data array as text, which Gson parses into entities.
                    // The TypeToken subclass supplies the generic list type.
                    final List<WishedMovie> restoredMovies = gson.fromJson(jsonObject.getString("data"), new WishedMovieListType().getType());
                    // The stored list is longer than the backup; this is handled on the UI thread.
                    if (moviesList.size() > restoredMovies.size()) {
                        fragment.requireActivity().runOnUiThread(new JobDispatchRunnable(6, this, restoredMovies));
                    } else {
                        // A stored count equal to or smaller than the backup's is inserted at
                        // once, for example 3 stored against 3 in the backup. 5 stored against 3
                        // takes the UI-thread branch instead.
                        AppExecutors.getInstance().diskExecutor.execute(new InsertWishedMoviesTask(fragment.viewModel, restoredMovies));
                    }
                } else {
                    List<WishedTvShow> tvShowList = fragment.viewModel.repository.localDataSource.getMovieDatabase().wishedTvShowDao().getAllWishedTvShowsList();
                    final List<WishedTvShow> restoredShows = gson.fromJson(jsonObject.getString("data"), new WishedTvShowListType().getType());
                    // Same count rule as for movies.
                    if (tvShowList.size() > restoredShows.size()) {
                        fragment.requireActivity().runOnUiThread(new PromptDispatchRunnable(11, this, restoredShows));
                    } else {
                        AppExecutors.getInstance().diskExecutor.execute(new InsertWishedShowsTask(fragment.viewModel, restoredShows));
                    }
                }
            } catch (Exception exception) {
                // An unreadable backup is ignored.
            }
        }

        /**
         * Gson needs the full List<WishedMovie> type, which a class literal cannot express, so
         * this subclass carries it.
         */
        public final class WishedMovieListType extends TypeToken<List<WishedMovie>> {
        }

        /**
         * Confirms a movie restore by dismissing the dialog and then queuing the insert of the
         * parsed list on the disk executor, off the UI thread that runs the click.
         */
        public final class RestoreMoviesConfirmListener implements DialogInterface.OnClickListener {
            public final RestoreWishlistTask task;
            public final List<WishedMovie> list;

            public RestoreMoviesConfirmListener(RestoreWishlistTask restoreWishlistTask, List<WishedMovie> list) {
                task = restoreWishlistTask;
                this.list = list;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppExecutors.getInstance().diskExecutor.execute(new InsertWishedMoviesTask(task.fragment.viewModel, list));
            }
        }

        /**
         * Carries the List<WishedTvShow> type for Gson, as WishedMovieListType does for movies.
         */
        public final class WishedTvShowListType extends TypeToken<List<WishedTvShow>> {
        }

        /**
         * Show counterpart of RestoreMoviesConfirmListener: dismisses the dialog and then queues
         * the insert of the parsed shows on the disk executor.
         */
        public final class RestoreShowsConfirmListener implements DialogInterface.OnClickListener {
            public final RestoreWishlistTask task;
            public final List<WishedTvShow> list;

            public RestoreShowsConfirmListener(RestoreWishlistTask restoreWishlistTask, List<WishedTvShow> list) {
                task = restoreWishlistTask;
                this.list = list;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppExecutors.getInstance().diskExecutor.execute(new InsertWishedShowsTask(task.fragment.viewModel, list));
            }
        }
    }
}
