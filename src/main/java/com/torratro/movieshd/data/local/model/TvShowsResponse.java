package com.torratro.movieshd.data.local.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a TMDB TV show list.
 */
public class TvShowsResponse {

    private int page;

    @SerializedName("total_pages")
    private int totalPages;

    @SerializedName("results")
    private List<TvShow> tvShows;

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<TvShow> getTvShows() {
        return tvShows;
    }
}
