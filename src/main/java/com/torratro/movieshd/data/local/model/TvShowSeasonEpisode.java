/*
 * Each field accepts either source's key, so one class parses both APIs' episode JSON; season and
 * episode numbers stay Strings.
 */
package com.torratro.movieshd.data.local.model;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of a season, read from TMDB's names or TheTVDB's.
 */
public class TvShowSeasonEpisode {

    /**
     * If one object carries both the primary and the alternate key, Gson keeps the value of
     * whichever comes last in the JSON.
     */
    @SerializedName(value = "season_number", alternate = {"airedSeason"})
    public String season_number;

    @SerializedName(value = "episode_number", alternate = {"airedEpisodeNumber"})
    public String episode_number;

    @SerializedName(value = "name", alternate = {"episodeName"})
    public String title;

    @SerializedName(value = "air_date", alternate = {"firstAired"})
    public String air_date;

    @SerializedName(value = "still_path", alternate = {"filename"})
    public String still_path;

    public String overview;
}
