/*
 * Builds the paged TV show list for a screen from a chosen category or search term. Each new value
 * in sortBy runs the map in the constructor, which creates a fresh data source factory and paged
 * list for that category and the current search text, then wraps them in a RepoTvShowsResult.
 * pagedList and networkState switch to the LiveData inside the latest result, so an observer
 * attached once keeps getting data after every category change. setSortMoviesBy drives this chain
 * and also publishes the matching title resource, and retry reaches the live data source through
 * the latest result.
 */
package com.torratro.movieshd.ui.tvshowslist;

import config.GridConfig;

import app.movies.favorites.MovieRepository;

import remote.RepositoryComponents;

import movies.category.MovieCategory;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.TvShow;

import movie.ui.support.AppExecutors;

public class TvShowsViewModel extends ViewModel {
    private LiveData<PagedList<TvShow>> pagedList;
    private LiveData<RepoTvShowsResult> repoTvShowsResult;
    private LiveData<Resource> networkState;
    /**
     * Stays null until setSortMoviesBy is first called, so nothing loads and getCurrentSorting
     * returns null before then.
     */
    private MutableLiveData<MovieCategory> sortBy = new MutableLiveData<>();
    private MutableLiveData<Integer> currentTitle = new MutableLiveData<>();
    /**
     * Read only when the sortBy map runs, so new search text takes effect on the next emission of
     * sortBy, not when this field is assigned.
     */
    public String search = "";

    public TvShowsViewModel(MovieRepository moviesRepository) {

        // Transformations.map runs this function for each value set on sortBy while the result is
        // observed. Each run builds a new factory and paged list, and the switchMaps below drop
        // the previous list from the chain.
        repoTvShowsResult = Transformations.map(sortBy, new Function<MovieCategory, RepoTvShowsResult>() {
            @Override
            public RepoTvShowsResult apply(MovieCategory category) {
                RepositoryComponents components = moviesRepository.remoteDataSource;
                AppExecutors appExecutors = components.appExecutors;
                TvShowsDataSourceFactory factory = new TvShowsDataSourceFactory(components.movieService, appExecutors.networkExecutor, category, search);
                // With placeholders off, the list grows as pages of 20 arrive instead of reporting
                // the full count up front.
                PagedList.Config config = new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20)
                        .build();
                // Both data source loading and the initial fetch run on the network executor,
                // which keeps network calls off the main thread.
                LiveData data = new LivePagedListBuilder<>(factory, config).setFetchExecutor(appExecutors.networkExecutor).build();
                // network state of whichever data source the factory currently holds
                LiveData resource = Transformations.switchMap(factory.sourceLiveData, new GridConfig());
                // sourceLiveData is kept in the result so retry can reach the data source
                // currently in use.
                return new RepoTvShowsResult(data, resource, factory.sourceLiveData);
            }
        });
        // switchMap detaches from the previous result's list when a new result arrives, so
        // observers see only the list for the latest category.
        pagedList = Transformations.switchMap(repoTvShowsResult, new Function<RepoTvShowsResult, LiveData<PagedList<TvShow>>>() {
            @Override
            public LiveData<PagedList<TvShow>> apply(RepoTvShowsResult input) {
                return input.data;
            }
        });
        networkState = Transformations.switchMap(repoTvShowsResult, new Function<RepoTvShowsResult, LiveData<Resource>>() {
            @Override
            public LiveData<Resource> apply(RepoTvShowsResult input) {
                return input.resource;
            }
        });

    }

    public LiveData<PagedList<TvShow>> getPagedList() {
        return pagedList;
    }

    public LiveData<Resource> getNetworkState() {
        return networkState;
    }

    public MovieCategory getCurrentSorting() {
        return sortBy.getValue();
    }

    public LiveData<Integer> getCurrentTitle() {
        return currentTitle;
    }

    /**
     * Maps a menu or view id to a category and a title resource. Every category except search
     * returns early when it is already selected, so re-selecting leaves the list untouched.
     * R.id.action_search always re-emits and rebuilds with whatever search holds at that moment:
     * for example, setCurrentSearch("lost") and then setSortMoviesBy(R.id.action_search) builds a
     * SearchBar factory for "lost". Unknown ids throw IllegalArgumentException, and
     * LiveData.setValue must be called on the main thread.
     */
    public void setSortMoviesBy(int id) {
        // Default title, kept by the popular case and the search case, which set no title of their
        // own.
        int titleId = R.string.tv_title_popular;
        MovieCategory sortBy = null;
        switch (id) {
            case R.id.tv_action:
                if (this.sortBy.getValue() == MovieCategory.Action)
                    return;
                sortBy = MovieCategory.Action;
                titleId = R.string.tv_title_action;
                break;
            case R.id.popular:
                if (this.sortBy.getValue() == MovieCategory.POPULAR)
                    return;
                sortBy = MovieCategory.POPULAR;
                break;
            case R.id.top_rated:
                if (this.sortBy.getValue() == MovieCategory.TOP_RATED)
                    return;
                sortBy = MovieCategory.TOP_RATED;
                titleId = R.string.tv_title_top_rated;
                break;
            case R.id.tv_adventure:
                if (this.sortBy.getValue() == MovieCategory.Adventure)
                    return;
                sortBy = MovieCategory.Adventure;
                titleId = R.string.tv_title_adventure;
                break;
            case R.id.tv_drama:
                if (this.sortBy.getValue() == MovieCategory.Drama)
                    return;
                sortBy = MovieCategory.Drama;
                titleId = R.string.tv_title_drama;
                break;
            case R.id.tv_war:
                if (this.sortBy.getValue() == MovieCategory.War)
                    return;
                sortBy = MovieCategory.War;
                titleId = R.string.tv_title_war;
                break;
            case R.id.tv_animation:
                if (this.sortBy.getValue() == MovieCategory.Animation)
                    return;
                sortBy = MovieCategory.Animation;
                titleId = R.string.tv_title_animation;
                break;
            case R.id.tv_documentary:
                if (this.sortBy.getValue() == MovieCategory.Documentary)
                    return;
                sortBy = MovieCategory.Documentary;
                titleId = R.string.tv_title_documentary;
                break;
            case R.id.tv_scifi:
                if (this.sortBy.getValue() == MovieCategory.SciFiction)
                    return;
                sortBy = MovieCategory.SciFiction;
                titleId = R.string.tv_title_scifi;
                break;
            case R.id.tv_thriller:
                if (this.sortBy.getValue() == MovieCategory.Thriller)
                    return;
                sortBy = MovieCategory.Thriller;
                titleId = R.string.tv_title_thriller;
                break;
            case R.id.tv_western:
                if (this.sortBy.getValue() == MovieCategory.Western)
                    return;
                sortBy = MovieCategory.Western;
                titleId = R.string.tv_title_western;
                break;
            case R.id.tv_crime:
                if (this.sortBy.getValue() == MovieCategory.Crime)
                    return;
                sortBy = MovieCategory.Crime;
                titleId = R.string.tv_title_crime;
                break;
            case R.id.tv_horror:
                if (this.sortBy.getValue() == MovieCategory.Horror)
                    return;
                sortBy = MovieCategory.Horror;
                titleId = R.string.tv_title_horror;
                break;
            case R.id.tv_fantasy:
                if (this.sortBy.getValue() == MovieCategory.Fantasy)
                    return;
                sortBy = MovieCategory.Fantasy;
                titleId = R.string.tv_title_fantasy;
                break;
            case R.id.tv_music:
                if (this.sortBy.getValue() == MovieCategory.Music)
                    return;
                sortBy = MovieCategory.Music;
                titleId = R.string.tv_title_music;
                break;
            case R.id.tv_mystery:
                if (this.sortBy.getValue() == MovieCategory.Mystery)
                    return;
                sortBy = MovieCategory.Mystery;
                titleId = R.string.tv_title_mystery;
                break;
            case R.id.tv_tvmovie:
                if (this.sortBy.getValue() == MovieCategory.TvMovie)
                    return;
                sortBy = MovieCategory.TvMovie;
                titleId = R.string.tv_title_tvmovie;
                break;
            case R.id.tv_family:
                if (this.sortBy.getValue() == MovieCategory.Family)
                    return;
                sortBy = MovieCategory.Family;
                titleId = R.string.tv_title_family;
                break;
            case R.id.tv_romance:
                if (this.sortBy.getValue() == MovieCategory.Romance)
                    return;
                sortBy = MovieCategory.Romance;
                titleId = R.string.tv_title_romance;
                break;
            case R.id.tv_comedy:
                if (this.sortBy.getValue() == MovieCategory.Comedy)
                    return;
                sortBy = MovieCategory.Comedy;
                titleId = R.string.tv_title_comedy;
                break;
            case R.id.tv_history:
                if (this.sortBy.getValue() == MovieCategory.History)
                    return;
                sortBy = MovieCategory.History;
                titleId = R.string.tv_title_history;
                break;
            case R.id.action_search:
                sortBy = MovieCategory.SearchBar;
                break;
            default:
                throw new IllegalArgumentException("unknown sorting id");
        }
        // Reached only when the category changed or for search, because the early returns above
        // skip both updates.
        this.sortBy.setValue(sortBy);
        currentTitle.setValue(titleId);
    }

    /**
     * Requires that a category has been set and that the factory has already published a data
     * source; it invokes the retry callback of the source behind the current list.
     */
    public void retry() {
        repoTvShowsResult.getValue().sourceLiveData.getValue().retryCallback.invoke();
    }

    /**
     * Only stores the text; call setSortMoviesBy with R.id.action_search afterwards for it to
     * reach the list.
     */
    public void setCurrentSearch(String search) {
        this.search = search;

    }
}
