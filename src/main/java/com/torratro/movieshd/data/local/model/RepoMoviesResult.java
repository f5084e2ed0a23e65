/*
 * Bundles three LiveData streams so a repository can return them together and a view model can
 * observe each one on its own; the class does no work itself and checks none of its arguments.
 */
package com.torratro.movieshd.data.local.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import movies.paging.MovieDataSource;

/**
 * Holds the paged movie list, its Resource status stream and the current data source holder, all
 * as given to the constructor.
 */
public class RepoMoviesResult {

    public LiveData<PagedList<Movie>> data;
    public LiveData<Resource> resource;
    /**
     * Declared mutable, so a holder of the result can also post a new value into it.
     */
    public MutableLiveData<MovieDataSource> sourceLiveData;

    public RepoMoviesResult(LiveData<PagedList<Movie>> data, LiveData<Resource> resource, MutableLiveData<MovieDataSource> sourceLiveData) {
        this.data = data;
        this.resource = resource;
        this.sourceLiveData = sourceLiveData;
    }
}
