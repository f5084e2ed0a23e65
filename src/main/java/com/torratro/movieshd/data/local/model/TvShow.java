/*
 * Carries one show both as a Room row and as Gson's parse target; only fields without @Ignore
 * become columns, so the seasons, videos, similar shows, external ids and the three flags exist
 * only in memory and start empty again after a load from the database. Gson reads each field from
 * its @SerializedName key, or from the field's own name when there is none. Identity rests on id,
 * title and poster path alone.
 */
package com.torratro.movieshd.data.local.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * A TMDB TV show. Room stores it in the favourites table "favouriteTvShows" (the watched and
 * wished tables subclass it); Gson fills it from TMDB's JSON, whose "name" is the title here.
 * The flags, seasons and appended responses are not stored.
 */
@Entity(tableName = "favouriteTvShows")
public class TvShow {

    /**
     * Taken from TMDB's id and used as the row key, so the table holds one row per show id.
     */
    @PrimaryKey
    private long id;

    @SerializedName("name")
    private String title;

    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("backdrop_path")
    private String backdropPath;

    private String overview;

    /**
     * No annotation: the Java name is the JSON key, and its getter and setter keep the underscore
     * so their names match the field.
     */
    private String first_air_date;

    @SerializedName("original_language")
    private String originalLanguage;

    @SerializedName("vote_average")
    private double voteAverage;

    @SerializedName("vote_count")
    private int voteCount;

    private List<Genre> genres;

    /**
     * No setter and nothing in this class writes it, so its value is whatever Gson parsed, or
     * null.
     */
    @Ignore
    @SerializedName("seasons")
    private List<TvShowSeason> tvShowSeasons;

    @Ignore
    @SerializedName("videos")
    private TrailersResponse trailersResponse;

    /**
     * Public, so callers read it directly; it is null unless the JSON carried a "similar" object.
     */
    @Ignore
    @SerializedName("similar")
    public TvShowsResponse similarTvShows;

    /**
     * No annotation, so Gson reads it from the JSON key "external_ids" by the field's own name.
     */
    @Ignore
    public ExternalIds external_ids;

    /**
     * The three flags are false after both parsing and loading, as neither JSON nor the table
     * carries them; only the setters change them.
     */
    @Ignore
    private boolean favorite;

    @Ignore
    private boolean watched;

    @Ignore
    private boolean wished;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getFirst_air_date() {
        return first_air_date;
    }

    public void setFirst_air_date(String first_air_date) {
        this.first_air_date = first_air_date;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public void setOriginalLanguage(String originalLanguage) {
        this.originalLanguage = originalLanguage;
    }

    public double getVoteAverage() {
        return voteAverage;
    }

    public void setVoteAverage(double voteAverage) {
        this.voteAverage = voteAverage;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    public List<TvShowSeason> getTvShowSeasons() {
        return tvShowSeasons;
    }

    public TrailersResponse getTrailersResponse() {
        return trailersResponse;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public boolean isWished() {
        return wished;
    }

    public void setWished(boolean wished) {
        this.wished = wished;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof: an instance of a subclass is never equal to a plain
        // TvShow, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        TvShow tvShow = (TvShow) o;
        // Only id, title and poster path count; e.g. the same show marked favourite and not marked
        // compares equal, as do copies that differ in vote numbers.
        return id == tvShow.id && Objects.equals(title, tvShow.title) && Objects.equals(posterPath, tvShow.posterPath);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal shows always give equal
        // hashes.
        return Objects.hash(id, title, posterPath);
    }
}
