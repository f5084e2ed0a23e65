/*
 * Gson fills the list from the JSON "results" array; getMovies returns it as is, or null when the
 * key was absent.
 */
package com.torratro.movieshd.data.local.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a TMDB movie list.
 */
public class MoviesResponse {

    @SerializedName("results")
    private List<Movie> movies;

    public List<Movie> getMovies() {
        return movies;
    }
}
