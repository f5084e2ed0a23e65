/*
 * Holds the state of a paged movie list that reloads whenever the chosen category changes. Setting
 * sortBy drives a chain of LiveData: the map turns each category into a fresh RepoMoviesResult,
 * and movies and resource switch to that result's paged list and network state. setSortMoviesBy
 * translates a menu item id into a category plus a title string resource and posts both, skipping
 * categories already selected. searchQuery is read each time a new result is built.
 */
package movieslist;

import app.movies.favorites.MovieRepository;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.RepoMoviesResult;
import com.torratro.movieshd.data.local.model.Resource;

import functions.NetworkStateFunction;

import movies.paging.MovieDataSourceFactory;

import movie.ui.support.AppExecutors;

import movies.category.MovieCategory;

public final class MoviesViewModel extends ViewModel {
    /**
     * Recomputed once per sortBy change while it is observed. Each value bundles a new paged list,
     * its network state and the factory's source LiveData used for retry.
     */
    public final LiveData<RepoMoviesResult> repoResult;
    /**
     * String resource id of the title for the current category, posted after sortBy.
     */
    public final MutableLiveData<Integer> sortResId = new MutableLiveData<>();
    /**
     * Empty until the first setSortMoviesBy call, so nothing loads before a category is picked.
     */
    public final MutableLiveData<MovieCategory> sortBy;
    public final LiveData<PagedList<Movie>> movies;
    public final LiveData<Resource> resource;

    public MoviesViewModel(final MovieRepository repository) {
        sortBy = new MutableLiveData<>();
        // Runs on the main thread each time sortBy emits and builds a new data source factory, so
        // the previous category's pages are left behind rather than reused.
        repoResult = Transformations.map(this.sortBy, new Function<MovieCategory, RepoMoviesResult>() {
            public final RepoMoviesResult apply(MovieCategory sortBy) {
                AppExecutors appExecutors = repository.remoteDataSource.appExecutors;
                // searchQuery is handed over here, when the factory is built, so it must be set
                // before the category change that starts a search. Reassigning the field
                // afterwards does not change what this factory received.
                MovieDataSourceFactory movieDataSourceFactory = new MovieDataSourceFactory(repository.remoteDataSource.movieService, appExecutors.networkExecutor, sortBy, MoviesViewModel.this.searchQuery);
                // Pages hold 20 items with placeholders disabled, so the list grows as pages
                // arrive and holds no null slots for unloaded rows.
                LivePagedListBuilder livePagedListBuilder = new LivePagedListBuilder(movieDataSourceFactory, new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).build());
                // Page fetches run on the network executor instead of the builder's default
                // background executor.
                livePagedListBuilder.setFetchExecutor(appExecutors.networkExecutor);
                // The network state follows whichever data source the factory currently exposes,
                // so it keeps tracking after a source is invalidated and replaced.
                return new RepoMoviesResult(livePagedListBuilder.build(), Transformations.switchMap(movieDataSourceFactory.sourceLiveData, new NetworkStateFunction()), movieDataSourceFactory.sourceLiveData);
            }
        });
        // switchMap moves observers from the previous result's paged list to the new one, so the
        // UI sees only the current category.
        this.movies = Transformations.switchMap(this.repoResult, new RepoDataFunction());
        // Network state is switched the same way, so loading and error indicators belong to the
        // current category.
        this.resource = Transformations.switchMap(this.repoResult, new ResourceFunction());
    }

    /**
     * menuItemId must be one of the handled menu ids; any other id throws
     * IllegalArgumentException. It must be called on the main thread, since it uses setValue.
     */
    public final void setSortMoviesBy(int menuItemId) {
        MovieCategory category;
        Integer categoryNameId;

        switch (menuItemId) {
            // The search entry has no same-category check. Choosing it again while already
            // searching still sets sortBy and builds a new result with the current searchQuery.
            case R.id.search_action:
                category = MovieCategory.SearchBar;
                categoryNameId = R.string.title_popular_movies;
                break;
            case R.id.popularity_desc:
                category = MovieCategory.POPULAR;
                // Reselecting the active category returns early. With POPULAR showing, picking
                // popularity_desc again posts nothing and keeps the loaded pages.
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_popular_movies;
                break;
            case R.id.vote_average_desc:
                category = MovieCategory.TOP_RATED;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_top_rated_movies;
                break;
            case R.id.action_history:
                category = MovieCategory.History;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_history;
                break;
            case R.id.action_drama:
                category = MovieCategory.Drama;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_drama;
                break;
            case R.id.action_family:
                category = MovieCategory.Family;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_family;
                break;
            case R.id.action_crime:
                category = MovieCategory.Crime;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_crime;
                break;
            case R.id.action_comedy:
                category = MovieCategory.Comedy;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_comedy;
                break;
            case R.id.action_avtion:
                category = MovieCategory.Action;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_avtion;
                break;
            case R.id.action_aventure:
                category = MovieCategory.Adventure;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_aventure;
                break;
            case R.id.action_animation:
                category = MovieCategory.Animation;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_animation;
                break;
            case R.id.action_documentary:
                category = MovieCategory.Documentary;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_documentary;
                break;
            case R.id.action_musical:
                category = MovieCategory.Music;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_musical;
                break;
            case R.id.action_mystery:
                category = MovieCategory.Mystery;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_mystery;
                break;
            case R.id.action_sifi:
                category = MovieCategory.SciFiction;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_sifi;
                break;
            case R.id.action_horror:
                category = MovieCategory.Horror;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_horror;
                break;
            case R.id.action_war:
                category = MovieCategory.War;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_war;
                break;
            case R.id.action_western:
                category = MovieCategory.Western;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_western;
                break;
            case R.id.action_tvmovie:
                category = MovieCategory.TvMovie;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_tvmovie;
                break;
            case R.id.action_trhiller:
                category = MovieCategory.Thriller;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_trhiller;
                break;
            case R.id.action_romance:
                category = MovieCategory.Romance;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_romance;
                break;
            case R.id.action_fantasy:
                category = MovieCategory.Fantasy;
                if (this.sortBy.getValue() == category) {
                    return;
                }
                categoryNameId = R.string.title_movies_fantasy;
                break;
            default:
                throw new IllegalArgumentException("unknown sorting id");
        }
        // Setting sortBy first starts the reload for the new category; the title resource follows
        // it.
        this.sortBy.setValue(category);

        this.sortResId.setValue(categoryNameId);
    }

    /**
     * Read only when sortBy changes and a new factory is built; it starts empty.
     */
    public String searchQuery = "";
}
