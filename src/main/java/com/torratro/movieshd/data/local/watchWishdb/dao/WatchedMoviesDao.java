package com.torratro.movieshd.data.local.watchWishdb.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;

import java.util.List;

/**
 * setWatchedMovie keeps an existing conflicting row, while insertWatchedMovies replaces it.
 * isWatchedMovie returns null if no row has that id. A null or empty search returns every row
 * (LIMIT -1 means no limit); other text returns at most 5 title matches.
 */
@Dao
public interface WatchedMoviesDao {
    //get watched movies
    @Query("SELECT * FROM watched_movies")
    LiveData<List<WatchedMovie>> getAllWatchedMovies();

    /**
     * Blocking read of the same rows; Room rejects it on the main thread unless the database
     * allows that.
     */
    @Query("SELECT * FROM watched_movies")
    List<WatchedMovie> getAllWatchedMoviesList();

    //set watched movie
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void setWatchedMovie(WatchedMovie watchedMovie);

    //check whether the movie is set as watched movie or not for particular id
    @Transaction
    @Query("SELECT * FROM watched_movies WHERE watched_movies.id= :movieId")
    WatchedMovie isWatchedMovie(long movieId);

    //unset watched movie
    @Delete
    int unsetWatchedMovie(WatchedMovie watchedMovie);

    //search movie in watched database for limited number of search results
    @Query
            ("SELECT * FROM watched_movies WHERE (:search IS NULL OR :search = '' OR watched_movies.title LIKE '%' || :search || '%') " +
                    "LIMIT CASE WHEN :search IS NULL OR :search = '' THEN -1 ELSE 5 END")
    LiveData<List<WatchedMovie>> searchMoviesInWatched(String search);

    //insert multiple watched movies to watched database
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWatchedMovies(List<WatchedMovie> watchedMovies);

    //delete all operation from Watched table
    @Query("DELETE FROM watched_movies")
    int deleteAllWatchedMovie();


}
