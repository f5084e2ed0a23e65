/*
 * Gson maps the "results" array onto the list; getTrailers returns it as is, or null when absent.
 */
package com.torratro.movieshd.data.local.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TMDB's "videos" object appended to a movie or show.
 */
public class TrailersResponse {

    @SerializedName("results")
    private List<Trailer> trailers;

    public List<Trailer> getTrailers() {
        return trailers;
    }
}
