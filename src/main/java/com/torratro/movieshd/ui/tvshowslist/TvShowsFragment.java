/*
 * Shows the TV show grid. It gets the activity's view model, wires a TvShowsAdapter and a grid
 * layout to it, and passes page lists and network states from the view model into the adapter.
 * onViewCreated picks the category from the fragment arguments: a search string selects search
 * mode, and no arguments select popular. The options menu offers sorting and a search box.
 * Submitting a search replaces this fragment with a new one that carries the query in its
 * arguments. The action bar title follows the view model's current title, or shows the quoted
 * search text in search mode.
 */
package com.torratro.movieshd.ui.tvshowslist;

import config.GridConfig;

import app.movies.favorites.MovieRepository;

import movies.category.MovieCategory;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import movie.ui.support.AppViewModelFactory;
import movie.ui.support.SpacingItemDecoration;
import movie.ui.support.TrailerLauncher;
import movie.ui.support.ViewUtils;

import com.google.android.gms.internal.measurement.ServiceLocator;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TvShowsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TvShowsFragment extends Fragment {

    private TvShowsViewModel viewModel;
    /**
     * Static, so it outlives any one instance. It holds the last search arguments, which the title
     * observer reads.
     */
    public static Bundle searchBundle;

    /**
     * Kept as a field so onConfigurationChanged can change the span count.
     */
    GridLayoutManager layoutManager;

    MenuItem searchItem;

    public TvShowsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TvShowsFragment.
     */
    public static TvShowsFragment newInstance() {
        TvShowsFragment fragment = new TvShowsFragment();
        return fragment;
    }

    /**
     * The view model is scoped to the activity, so fragments of the same activity share one
     * instance.
     */
    public static TvShowsViewModel obtainViewModel(FragmentActivity activity) {
        // Use a Factory to inject dependencies into the ViewModel
        MovieRepository movieRepository = ServiceLocator.provideMovieRepository(activity);
        AppViewModelFactory factory = new AppViewModelFactory(movieRepository);
        return ViewModelProviders.of(activity, factory).get(TvShowsViewModel.class);
    }

    /**
     * Sets up the RecyclerView with its adapter, layout manager and observers.
     */
    private void setupListAdapter() {
        // Needs the inflated view, so this can only run from onViewCreated onward.
        RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        final TvShowsAdapter adapter = new TvShowsAdapter(viewModel, getContext());

        // define the way column will be displayed on the RecyclerView
        layoutManager = new GridLayoutManager(getActivity(), GridConfig.spanCount);
        // The status row spans the full width, and each show takes one column: with 3 spans, a
        // status row fills all 3.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == R.layout.item_movie_status ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity()));

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are not added twice when it is recreated.
        viewModel.getPagedList().observe(getViewLifecycleOwner(), new Observer<PagedList<TvShow>>() {
            @Override
            public void onChanged(PagedList<TvShow> tvShows) {
                adapter.submitList(tvShows);
            }
        });

        viewModel.getNetworkState().observe(getViewLifecycleOwner(), new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                adapter.setNetworkState(resource);
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape uses 5 columns and portrait uses 3. The status row follows either way, because
        // its span size reads getSpanCount.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // in landscape
            layoutManager.setSpanCount(5);
        } else {
            // in portrait
            layoutManager.setSpanCount(3);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
        ViewUtils.tintMenuIcon(getActivity(), menu.findItem(R.id.action_search));
        // Get the SearchView
        searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = new SearchView(getContext());
        searchItem.setActionView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // An empty query only changes the hint. Any other query collapses the box and
                // opens a new fragment whose arguments carry the query under "search".
                if (query.equals("")) {
                    searchView.setQueryHint("Feed some data");
                } else {
                    searchView.onActionViewCollapsed();

                    Bundle bundle = new Bundle();
                    bundle.putString("search", query);

                    TrailerLauncher.replaceFragment(getActivity().getSupportFragmentManager(), TvShowsFragment.newInstance(), bundle);
                }

                // Returning false leaves the submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus closes the search box.
                if (hasFocus == false) {
                    searchView.onActionViewCollapsed();
                }
            }
        });
        ViewUtils.tintMenuIcon(getActivity(), menu.findItem(R.id.action_watch_later));

        // update menu item
        if (viewModel.getCurrentSorting() == MovieCategory.POPULAR) {
            menu.findItem(R.id.popular).setChecked(true);
        } else if (viewModel.getCurrentSorting() == MovieCategory.TOP_RATED) {
            menu.findItem(R.id.top_rated).setChecked(true);
        } else if (viewModel.getCurrentSorting() == MovieCategory.SearchBar) {
            menu.findItem(R.id.search_bar).setChecked(true);

        } else {
            menu.findItem(R.id.popularity_descending).setChecked(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_movies, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items in the sort group pass their menu id to the view model, which picks the category.
        // The search item expands the search box instead.
        if (item.getGroupId() == R.id.sort_options) {
            viewModel.setSortMoviesBy(item.getItemId());
            item.setChecked(true);
        } else if (item.getItemId() == R.id.action_search) {
            searchItem.expandActionView();

            return super.onOptionsItemSelected(item);
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before setupListAdapter, which observes it and hands it to the
        // adapter.
        viewModel = obtainViewModel(getActivity());

        setupListAdapter();

        // check if we are receiving a search query,then set the current search string. If not, use the popular
        // shows by default
        if (getArguments() != null) {
            // Stores the arguments for the title observer, then selects search mode by passing the
            // search menu id as the sort choice.
            searchBundle = getArguments();
            // pass the current search string and current mode to update the codes
            viewModel.setCurrentSearch(getArguments().getString("search", ""));
            viewModel.setSortMoviesBy(R.id.action_search);
        } else {
            viewModel.setSortMoviesBy(R.id.popular);
        }

        viewModel.getCurrentTitle().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer titleId) {
                // In search mode the title is the query in quotes, so Lost becomes "Lost".
                // Otherwise it is the string resource id from the view model.
                if (viewModel.getCurrentSorting() == MovieCategory.SearchBar) {
                    // update the actionbar title accordingly
                    ((MoviesActivity) getActivity()).getSupportActionBar().setTitle("\"" + searchBundle.getString("search") + "\"");
                } else {
                    ((MoviesActivity) getActivity()).getSupportActionBar().setTitle(titleId);
                }
            }
        });


    }

}
