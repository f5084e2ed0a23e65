/*
 * Bundles three LiveData values handed out together: the paged TvShow list, a Resource stream, and
 * the holder of the current TvShowsPageKeyedDataSource. The constructor stores the references as
 * given.
 */
package com.torratro.movieshd.ui.tvshowslist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.TvShow;

public class RepoTvShowsResult {

    public LiveData<PagedList<TvShow>> data;
    public LiveData<Resource> resource;
    public MutableLiveData<TvShowsPageKeyedDataSource> sourceLiveData;

    public RepoTvShowsResult(LiveData<PagedList<TvShow>> data, LiveData<Resource> resource, MutableLiveData<TvShowsPageKeyedDataSource> sourceLiveData) {
        this.data = data;
        this.resource = resource;
        this.sourceLiveData = sourceLiveData;
    }

}
