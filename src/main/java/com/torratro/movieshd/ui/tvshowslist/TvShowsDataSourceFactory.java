/*
 * Builds the TV show data source for the paged list, passing along the service, executor, category
 * and search text fixed at construction. Each create call makes a fresh data source and posts it
 * to sourceLiveData, so observers always see the source currently in use.
 */
package com.torratro.movieshd.ui.tvshowslist;

import movies.category.MovieCategory;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.remote.api.MovieService;

import java.util.concurrent.Executor;

/**
 * Factory class for creating the pagedlist's data source.
 */
public class TvShowsDataSourceFactory extends DataSource.Factory<Integer, TvShow> {

    /**
     * postValue lets create run on any thread. Each new source replaces the previous value.
     */
    public MutableLiveData<TvShowsPageKeyedDataSource> sourceLiveData = new MutableLiveData<>();

    private final MovieService movieService;
    private final MovieCategory sortBy;
    private final Executor networkExecutor;
    private String search;

    public TvShowsDataSourceFactory(MovieService movieService, Executor executor, MovieCategory sortBy, String search) {
        this.movieService = movieService;
        this.sortBy = sortBy;
        this.networkExecutor = executor;
        this.search = search;
    }

    @Override
    public DataSource<Integer, TvShow> create() {
        // notice that we are posting a new value to our data source livedata
        TvShowsPageKeyedDataSource dataSource = new TvShowsPageKeyedDataSource(movieService, networkExecutor, sortBy, search);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }
}
