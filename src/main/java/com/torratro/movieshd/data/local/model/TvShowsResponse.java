/*
 * Gson maps the "results" array onto the list, which getTvShows returns unchanged, or null when
 * absent.
 */
package com.torratro.movieshd.data.local.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a TMDB TV show list.
 */
public class TvShowsResponse {

    @SerializedName("results")
    private List<TvShow> tvShows;

    public List<TvShow> getTvShows() {
        return tvShows;
    }
}
