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

/**
 * Holds the selected category and search query. Each category change builds a new paged source,
 * and movies and resource always follow the newest result.
 */
public final class MoviesViewModel extends ViewModel {
    public final LiveData<RepoMoviesResult> repoResult;
    public final MutableLiveData<Integer> sortResId = new MutableLiveData<>();
    public final MutableLiveData<MovieCategory> sortBy;
    public final LiveData<PagedList<Movie>> movies;
    public final LiveData<Resource> resource;

    public MoviesViewModel(final MovieRepository repository) {
        sortBy = new MutableLiveData<>();
        // This runs each time sortBy is set, including to the same value. Nothing loads until
        // sortBy first receives a value.
        repoResult = Transformations.map(this.sortBy, new Function() {
            public final Object apply(Object input) {
                RepoMoviesResult moviesWithQuery;
                MovieCategory sortBy = (MovieCategory) input;
                // searchQuery is read only here. Changing it alone does not rebuild the list;
                // sortBy must be set again for a new query to apply.
                String str = MoviesViewModel.this.searchQuery;
                AppExecutors appExecutors = repository.remoteDataSource.appExecutors;
                MovieDataSourceFactory movieDataSourceFactory = new MovieDataSourceFactory(repository.remoteDataSource.movieService, appExecutors.networkExecutor, sortBy, str);
                // Pages hold 20 items and placeholders are off, so the list size grows as pages
                // arrive rather than showing a total count up front.
                LivePagedListBuilder livePagedListBuilder = new LivePagedListBuilder(movieDataSourceFactory, new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).build());
                // Page loads use the same network executor the data source factory was given, so
                // fetching stays off the main thread.
                livePagedListBuilder.setFetchExecutor(appExecutors.networkExecutor);
                // Network state follows whichever data source sourceLiveData currently holds.
                // sourceLiveData is also kept so retry can reach that source.
                moviesWithQuery = new RepoMoviesResult(livePagedListBuilder.build(), Transformations.switchMap(movieDataSourceFactory.sourceLiveData, new NetworkStateFunction()), movieDataSourceFactory.sourceLiveData);
                return moviesWithQuery;
            }
        });
        // switchMap stops observing the previous result's LiveData once a new result arrives, so a
        // stale source cannot update the list.
        this.movies = Transformations.switchMap(this.repoResult, new RepoDataFunction());
        this.resource = Transformations.switchMap(this.repoResult, new ResourceFunction());
    }

    /**
     * Maps a menu item id to a category and title. Reselecting the current category returns early,
     * so the list is not rebuilt. An unknown id throws IllegalArgumentException.
     */
    public final void setSortMoviesBy(int menuItemId) {
        MovieCategory prev;
        Integer categoryNameId;

        switch (menuItemId) {
            // Search has no early return, so selecting it always rebuilds with the current
            // searchQuery. It reuses the popular title string.
            case R.id.search_action:
                prev = MovieCategory.SearchBar;
                categoryNameId = R.string.title_popular_movies;
                break;
            // The trending item maps to POPULAR, not to a separate category.
            case R.id.popularity_desc:
                // getValue is null before the first selection. The == check then fails, so the
                // first selection always proceeds.
                Object cannot_be_null = this.sortBy.getValue();
                prev = MovieCategory.POPULAR;
                if (cannot_be_null == prev) {
                    return;
                }
                categoryNameId = R.string.title_popular_movies;
                break;
            case R.id.vote_average_desc:
                Object cannot_be_null1 = this.sortBy.getValue();
                prev = MovieCategory.TOP_RATED;
                if (cannot_be_null1 == prev) {
                    return;
                }
                categoryNameId = R.string.title_top_rated_movies;
                break;
            case R.id.action_history:
                Object cannot_be_null2 = this.sortBy.getValue();
                prev = MovieCategory.History;
                if (cannot_be_null2 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_history;
                break;
            case R.id.action_drama:
                Object cannot_be_null3 = this.sortBy.getValue();
                prev = MovieCategory.Drama;
                if (cannot_be_null3 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_drama;
                break;
            case R.id.action_family:
                Object cannot_be_null4 = this.sortBy.getValue();
                prev = MovieCategory.Family;
                if (cannot_be_null4 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_family;
                break;
            case R.id.action_crime:
                Object cannot_be_null5 = this.sortBy.getValue();
                prev = MovieCategory.Crime;
                if (cannot_be_null5 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_crime;
                break;
            case R.id.action_comedy:
                Object cannot_be_null6 = this.sortBy.getValue();
                prev = MovieCategory.Comedy;
                if (cannot_be_null6 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_comedy;
                break;
            case R.id.action_avtion:
                Object cannot_be_null7 = this.sortBy.getValue();
                prev = MovieCategory.Action;
                if (cannot_be_null7 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_avtion;
                break;
            case R.id.action_aventure:
                Object cannot_be_null8 = this.sortBy.getValue();
                prev = MovieCategory.Adventure;
                if (cannot_be_null8 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_aventure;
                break;
            case R.id.action_animation:
                Object cannot_be_null9 = this.sortBy.getValue();
                prev = MovieCategory.Animation;
                if (cannot_be_null9 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_animation;
                break;
            case R.id.action_documentary:
                Object cannot_be_null10 = this.sortBy.getValue();
                prev = MovieCategory.Documentary;
                if (cannot_be_null10 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_documentary;
                break;
            case R.id.action_musical:
                Object cannot_be_null11 = this.sortBy.getValue();
                prev = MovieCategory.Music;
                if (cannot_be_null11 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_musical;
                break;
            case R.id.action_mystery:
                Object cannot_be_null12 = this.sortBy.getValue();
                prev = MovieCategory.Mystery;
                if (cannot_be_null12 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_mystery;
                break;
            case R.id.action_sifi:
                Object cannot_be_null13 = this.sortBy.getValue();
                prev = MovieCategory.SciFiction;
                if (cannot_be_null13 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_sifi;
                break;
            case R.id.action_horror:
                Object cannot_be_null14 = this.sortBy.getValue();
                prev = MovieCategory.Horror;
                if (cannot_be_null14 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_horror;
                break;
            case R.id.action_war:
                Object cannot_be_null15 = this.sortBy.getValue();
                prev = MovieCategory.War;
                if (cannot_be_null15 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_war;
                break;
            case R.id.action_western:
                Object cannot_be_null16 = this.sortBy.getValue();
                prev = MovieCategory.Western;
                if (cannot_be_null16 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_western;
                break;
            case R.id.action_tvmovie:
                Object cannot_be_null17 = this.sortBy.getValue();
                prev = MovieCategory.TvMovie;
                if (cannot_be_null17 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_tvmovie;
                break;
            case R.id.action_trhiller:
                Object cannot_be_null18 = this.sortBy.getValue();
                prev = MovieCategory.Thriller;
                if (cannot_be_null18 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_trhiller;
                break;
            case R.id.action_romance:
                Object cannot_be_null19 = this.sortBy.getValue();
                prev = MovieCategory.Romance;
                if (cannot_be_null19 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_romance;
                break;
            case R.id.action_fantasy:
                Object cannot_be_null20 = this.sortBy.getValue();
                prev = MovieCategory.Fantasy;
                if (cannot_be_null20 == prev) {
                    return;
                }
                categoryNameId = R.string.title_movies_fantasy;
                break;
            default:
                throw new IllegalArgumentException("unknown sorting id");
        }
        // sortBy is set before sortResId, so the new source is built before the title changes.
        // LiveData.setValue must be called on the main thread.
        this.sortBy.setValue(prev);

        this.sortResId.setValue(categoryNameId);
    }

    /**
     * Set this before selecting the search item, because it is read only when sortBy changes.
     */
    public String searchQuery = "";
}
