/*
 * Plain data: Gson fills it from a season's JSON, with "name" becoming title, and season_number
 * stays the String it was parsed as.
 */
package com.torratro.movieshd.data.local.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One season of a show (travels as an intent extra, so it is Serializable).
 */
public class TvShowSeason implements Serializable {

    public String poster_path;

    @SerializedName("name")
    public String title;

    public String season_number;
}
