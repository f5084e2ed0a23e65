/*
 * Sets up a movie grid whose list, load state and title come from an activity-scoped
 * MoviesViewModel, with sorting and search driven from the options menu. onViewCreated builds the
 * view model, adapter and GridLayoutManager and picks search or popularity mode from the fragment
 * arguments; onCreateOptionsMenu reads the view model's category to check a menu item, so it
 * relies on onViewCreated having run. A submitted query opens a fresh MoviesFragment carrying the
 * query under "search".
 */
package movieslist;

import app.movies.favorites.MovieRepository;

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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.GridConfig;
import movies.category.MovieCategory;
import movie.ui.support.AppViewModelFactory;
import movie.ui.support.SpacingItemDecoration;
import movie.ui.support.TrailerLauncher;
import movie.ui.support.ViewUtils;

import com.google.android.gms.internal.measurement.ServiceLocator;
import com.torratro.movieshd.R;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;

/**
 * Shows a grid of movies, sorted by the chosen category or filtered by a search query.
 */
public class MoviesFragment extends Fragment {

    /**
     * Static, so shared by all instances; holds the arguments of the latest instance that received
     * some, and the title observer reads the query from it in search mode.
     */
    public static Bundle searchArgs;
    public MenuItem searchMenuItem;
    /**
     * Created in onViewCreated; MoviesSpanSizeLookup also reads it to size full-width rows.
     */
    public GridLayoutManager layoutManager;
    public MoviesViewModel viewModel;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Five columns in landscape, three otherwise; relies on layoutManager having been created
        // in onViewCreated.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager.setSpanCount(5);
        } else {
            layoutManager.setSpanCount(3);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        ViewUtils.tintMenuIcon(getActivity(), menu.findItem(R.id.search_action));
        searchMenuItem = menu.findItem(R.id.search_action);
        // The search item gets a SearchView built in code as its action view, which
        // onOptionsItemSelected expands.
        final SearchView searchView = new SearchView(getContext());
        searchMenuItem.setActionView(searchView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit only changes the hint; any other query collapses the search
                // field and replaces this fragment with a new MoviesFragment whose arguments carry
                // the query.
                if (query.equals("")) {
                    searchView.setQueryHint("Feed some data");
                } else {
                    searchView.onActionViewCollapsed();
                    Bundle bundle = new Bundle();
                    bundle.putString("search", query);
                    Fragment searchFragment = new MoviesFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    TrailerLauncher.replaceFragment(fragmentManager, searchFragment, bundle);
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        // Losing focus collapses the search field.
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(searchView));

        ViewUtils.tintMenuIcon(getActivity(), menu.findItem(R.id.action_sorting));
        // Checks the menu item matching the current category; any other category falls back to
        // PopularMovies.
        if (viewModel.sortBy.getValue() == MovieCategory.POPULAR) {
            menu.findItem(R.id.popularity_desc).setChecked(true);
        } else if (viewModel.sortBy.getValue() == MovieCategory.TOP_RATED) {
            menu.findItem(R.id.vote_average_desc).setChecked(true);
        } else if (viewModel.sortBy.getValue() == MovieCategory.SearchBar) {
            menu.findItem(R.id.Default).setChecked(true);
        } else {
            menu.findItem(R.id.PopularMovies).setChecked(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.fragment_movies, container, false);
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item in the sorting group passes its own id to setSortMoviesBy.
        if (item.getGroupId() == R.id.grp_sorting) {
            viewModel.setSortMoviesBy(item.getItemId());
            item.setChecked(true);
        } else if (item.getItemId() == R.id.search_action) {
            searchMenuItem.expandActionView();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        MovieRepository repository = ServiceLocator.provideMovieRepository(activity);
        AppViewModelFactory appViewModelFactory = new AppViewModelFactory(repository);
        // Scoped to the activity, so a search fragment that replaces this one gets the same view
        // model instance.
        viewModel = ViewModelProviders.of(activity, appViewModelFactory).get(MoviesViewModel.class);
        RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        MoviesAdapter adapter = new MoviesAdapter(viewModel);
        layoutManager = new GridLayoutManager(getActivity(), GridConfig.spanCount);
        // Makes the status row span the full grid width.
        layoutManager.setSpanSizeLookup(new MoviesSpanSizeLookup(this, adapter));

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity()));

        // Both observers follow the view lifecycle, so they stop when the view is destroyed even
        // if the fragment itself lives on.
        viewModel.movies.observe(getViewLifecycleOwner(), new PagedListObserver(adapter));
        viewModel.resource.observe(getViewLifecycleOwner(), new NetworkStateObserver(adapter));

        // Arguments mean this instance was opened from a search: the query reaches the view model
        // before search mode is selected, and searchArgs keeps it for the title.
        if (getArguments() != null) {
            searchArgs = getArguments();
            viewModel.searchQuery = getArguments().getString("search", "");
            viewModel.setSortMoviesBy(R.id.search_action);
        } else {
            viewModel.setSortMoviesBy(R.id.popularity_desc);
        }

        // The title shows the quoted query in search mode, and otherwise the string resource for
        // the current sort.
        viewModel.sortResId.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer resId) {
                if (viewModel.sortBy.getValue() == MovieCategory.SearchBar) {
                    ((MoviesActivity) getActivity()).getSupportActionBar().
                            setTitle("\"" + searchArgs.getString("search") + "\"");
                } else {
                    ((MoviesActivity) getActivity()).getSupportActionBar().setTitle(resId);
                }
            }
        });
    }
}
