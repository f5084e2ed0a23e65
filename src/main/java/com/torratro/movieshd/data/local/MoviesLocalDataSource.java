/*
 * Wraps MoviesDatabase as a process-wide singleton and forwards each operation to the matching
 * DAO: favourites go through the movie and TV show DAOs, and the watched and wished lists go
 * through their own DAOs. List queries return LiveData. Existence checks turn a DAO lookup into a
 * boolean by testing for null, and toggle methods choose between insert and delete from a flag.
 * The database is built without allowMainThreadQueries, so the synchronous calls here need to run
 * off the main thread.
 */
package com.torratro.movieshd.data.local;

import androidx.lifecycle.LiveData;

import movie.ui.support.AppExecutors;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;

import java.util.List;

public class MoviesLocalDataSource {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MoviesLocalDataSource sInstance;
    private final MoviesDatabase mDatabase;

    private MoviesLocalDataSource(MoviesDatabase moviesDatabase) {
        mDatabase = moviesDatabase;
    }

    /**
     * Only the database passed on the first call is kept. Arguments on later calls are ignored
     * once sInstance is set, and the unlocked first check skips the monitor after that point.
     */
    public static MoviesLocalDataSource getInstance(MoviesDatabase moviesDatabase) {
        if (sInstance == null) {
            synchronized (AppExecutors.class) {
                if (sInstance == null) {
                    sInstance = new MoviesLocalDataSource(moviesDatabase);
                }
            }
        }
        return sInstance;
    }

    /**
     * Each delete-all method returns the DAO's int result, which for a Room delete is the number
     * of rows removed.
     */
    public int deleteAllFavMovies() {
        return mDatabase.moviesDao().deleteAllFavMovie();
    }

    public int deleteAllFavoriteTvShows() {
        return mDatabase.tvShowDao().deleteAllFavShows();
    }

    public int deleteAllWishedMovies() {
        return mDatabase.wishedMoviesDao().deleteAllWishedMovies();
    }

    public int deleteAllWishedTvShows() {
        return mDatabase.wishedTvShowDao().deleteAllWishedTvShows();
    }

    public void favoriteMovie(Movie movie) {
        mDatabase.moviesDao().favoriteMovie(movie);
    }

    public void favoriteTvShow(TvShow tvShow) {
        mDatabase.tvShowDao().favoriteTvShow(tvShow);
    }

    public LiveData<List<Movie>> getAllFavoriteMovies() {
        return mDatabase.moviesDao().getAllFavoriteMovies();
    }

    public LiveData<List<TvShow>> getAllFavoriteTvShows() {
        return mDatabase.tvShowDao().getAllFavoriteTvShows();
    }

    public LiveData<List<WatchedMovie>> getAllWatchedMovies() {
        return mDatabase.watchedMoviesDao().getAllWatchedMovies();
    }

    public LiveData<List<WatchedTvShow>> getAllWatchedTvShows() {
        return mDatabase.watchedTvShowDao().getAllWatchedTvShows();
    }

    public LiveData<List<WishedMovie>> getAllWishedMovies() {
        return mDatabase.wishedMoviesDao().getAllWishedMovies();
    }

    public LiveData<List<WishedTvShow>> getAllWishedTvShows() {
        return mDatabase.wishedTvShowDao().getAllWishedTvShows();
    }

    /**
     * Exposes the wrapped database for callers that need DAOs or operations not forwarded here.
     */
    public MoviesDatabase getMovieDatabase() {
        return mDatabase;
    }

    /**
     * Looks up the row by id, and any non-null row counts as watched, so an absent id gives false
     * rather than an error. The other is-methods below follow the same pattern.
     */
    public boolean isWatchedMovie(long id) {
        return mDatabase.watchedMoviesDao().isWatchedMovie(id) != null;
    }

    public boolean isWatchedTvShow(long id) {
        return mDatabase.watchedTvShowDao().isWatchedTvShow(id) != null;
    }

    public boolean isWishedMovie(long id) {
        return mDatabase.wishedMoviesDao().isWishedMovie(id) != null;
    }

    public boolean isWishedTvShow(long id) {
        return mDatabase.wishedTvShowDao().isWishedTvShow(id) != null;
    }

    public boolean isfavouriteMovie(long id) {
        return mDatabase.moviesDao().isFavourite(id) != null;
    }

    public boolean isfavouriteTvShow(long id) {
        return mDatabase.tvShowDao().isFavourite(id) != null;
    }

    /**
     * When checked is true the entity goes to the set call, and when false it goes to the unset
     * call. For a Room delete the entity's primary key must match the stored row.
     */
    public void toggleWatchedMovie(boolean checked, WatchedMovie watchedMovie) {
        if (checked) {
            mDatabase.watchedMoviesDao().setWatchedMovie(watchedMovie);
        } else {
            mDatabase.watchedMoviesDao().unsetWatchedMovie(watchedMovie);
        }
    }

    public void toggleWatchedTvShow(boolean checked, WatchedTvShow watchedTvShow) {
        if (checked) {
            mDatabase.watchedTvShowDao().setWatchedTvShow(watchedTvShow);
        } else {
            mDatabase.watchedTvShowDao().unsetWatchedTvShow(watchedTvShow);
        }
    }

    public void toggleWishedMovie(boolean checked, WishedMovie wishedMovie) {
        if (checked) {
            mDatabase.wishedMoviesDao().setWishedMovie(wishedMovie);
        } else {
            mDatabase.wishedMoviesDao().unsetWishedMovie(wishedMovie);
        }
    }

    public void toggleWishedTvShow(boolean checked, WishedTvShow wishedTvShow) {
        if (checked) {
            mDatabase.wishedTvShowDao().setWishedTvShow(wishedTvShow);
        } else {
            mDatabase.wishedTvShowDao().unsetWishedTvShow(wishedTvShow);
        }
    }

    public void unfavoriteMovie(Movie movie) {
        mDatabase.moviesDao().unFavoriteMovie(movie);
    }

    public void unfavoriteTvShow(TvShow tvShow) {
        mDatabase.tvShowDao().unFavoriteTvShow(tvShow);
    }

    /**
     * This overload takes a search term and returns the same LiveData type, filtered by the DAO's
     * search query. The term is passed through unchanged, with no wildcards added here.
     */
    public LiveData<List<Movie>> getAllFavoriteMovies(String query) {
        return mDatabase.moviesDao().searchMoviesInFav(query);
    }

    /**
     * This overload mirrors the movie search for TV show favourites, passing the query straight to
     * the TV show DAO.
     */
    public LiveData<List<TvShow>> getAllFavoriteTvShows(String query) {
        return mDatabase.tvShowDao().searchShowsInFav(query);
    }

}
