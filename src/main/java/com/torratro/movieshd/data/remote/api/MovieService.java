/*
 * Declares the Retrofit endpoints for movies and TV shows. The two details calls return LiveData
 * of ApiResponse, so the Retrofit instance needs a call adapter for that type, while search, genre
 * discovery, popular, top-rated and season lookups return Call objects the caller must run. Page
 * indexes go straight into the page query value.
 */
package com.torratro.movieshd.data.remote.api;

import androidx.lifecycle.LiveData;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.MoviesResponse;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.local.model.TvShowsResponse;
import com.torratro.movieshd.ui.tvshowslist.ViewPagerFragment;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface  MovieService {
    /**
     * append_to_response folds videos, credits, reviews and similar titles into the one details
     * response.
     */
    @GET("movie/{id}?append_to_response=videos,credits,reviews,similar")
    LiveData<ApiResponse<Movie>> getMovieDetails(@Path("id") long id);

    /**
     * Like movie details, with external_ids also appended.
     */
    @GET("tv/{id}?append_to_response=videos,credits,reviews,similar,external_ids")
    LiveData<ApiResponse<TvShow>> getTvShowDetails(@Path("id") long id);

    @GET("search/movie")
    Call<MoviesResponse> getSearchResults(@Query("query") String name, @Query("page") int pageIndex);

    /**
     * The fixed language value sits in the path string and is sent along with the query and page
     * values.
     */
    @GET("search/tv?language=en-US")
    Call<TvShowsResponse> getTvShowsSearchResults(@Query("query") String name, @Query("page") int pageIndex);

    @GET("discover/tv")
    Call<TvShowsResponse> getTvShowsWithGenreId(@Query("page") int pageIndex, @Query("with_genres") int genreId);

    @GET("discover/movie")
    Call<MoviesResponse> getMoviesWithGenreId(@Query("page") int pageIndex, @Query("with_genres") int genreId);

    @GET("movie/popular")
    Call<MoviesResponse> getPopularMovies(@Query("page") int page);

    @GET("movie/top_rated")
    Call<MoviesResponse> getTopRatedMovies(@Query("page") int page);

    @GET("tv/popular")
    Call<TvShowsResponse> getPopularTvShows(@Query("page") int page);

    @GET("tv/top_rated")
    Call<TvShowsResponse> getTopRatedTvShows(@Query("page") int page);

    /**
     * Both path parts are strings here, while the details lookups take a long id.
     */
    @GET("tv/{id}/season/{seasonNum}")
    Call<ViewPagerFragment.EpisodeResponse> getTvShowEpisodes(@Path("id") String id, @Path("seasonNum") String seasonNo);
}
