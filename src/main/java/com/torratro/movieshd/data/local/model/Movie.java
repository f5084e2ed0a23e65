/*
 * Mutable movie record shared by network parsing, the Room table and the UI. Gson names map JSON
 * snake_case keys to camelCase fields, and @Ignore keeps the nested responses and the three flags
 * out of the table. Equality and hashing use only id, title and poster path, so objects that
 * differ only in flags, votes or overview are equal. equals also demands the exact same class, so
 * a subclass instance never equals a plain Movie with the same values.
 */
package com.torratro.movieshd.data.local.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * A TMDB movie. Room stores it in the favourites table "movie" (the watched and wished tables
 * subclass it); Gson fills it from TMDB's JSON. The flags and the appended responses are not stored.
 */
@Entity(tableName = "movie")
public class Movie {

    /**
     * The id is not generated; the caller or the parsed JSON sets it, and it stays 0 when unset.
     */
    @PrimaryKey
    private long id;

    private String title;

    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("backdrop_path")
    private String backdropPath;

    private String overview;

    @SerializedName("release_date")
    private String releaseDate;

    @SerializedName("original_language")
    private String originalLanguage;

    @SerializedName("vote_average")
    private double voteAverage;

    @SerializedName("vote_count")
    private int voteCount;

    /**
     * Room cannot store a list column directly; Converters turns it into JSON text and back.
     */
    private List<Genre> genres;

    /**
     * Filled only from JSON that carries "videos". Room neither writes nor reads it, so a movie
     * loaded from the table has null here.
     */
    @Ignore
    @SerializedName("videos")
    private TrailersResponse trailersResponse;

    @Ignore
    @SerializedName("similar")
    private MoviesResponse similarmovies;

    /**
     * Not persisted, so every loaded movie starts false and the caller must set the flags each
     * time.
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

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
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

    /**
     * There is no setter, so this and getSimilarmovies are filled only by deserialisation setting
     * the fields directly.
     */
    public TrailersResponse getTrailersResponse() {
        return trailersResponse;
    }

    public MoviesResponse getSimilarmovies() {
        return similarmovies;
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
        // getClass rather than instanceof keeps equals symmetric between Movie and its subclasses.
        if (o == null || getClass() != o.getClass()) return false;
        Movie movie = (Movie) o;
        // Example: two movies with id 5, title "Up" and poster "/a.jpg" are equal even if one is a
        // favourite and the other is not.
        return id == movie.id && Objects.equals(title, movie.title) && Objects.equals(posterPath, movie.posterPath);
    }

    @Override
    public int hashCode() {
        // The same three fields as equals, so equal movies hash alike. Changing them while a movie
        // sits in a hash set leaves it under its old hash, where lookups miss it.
        return Objects.hash(id, title, posterPath);
    }
}
