package com.torratro.movieshd.data.local.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a TMDB movie list.
 */
public class MoviesResponse {

    private int page;

    @SerializedName("total_pages")
    private int totalPages;

    @SerializedName("results")
    private List<Movie> movies;

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<Movie> getMovies() {
        return movies;
    }
}
