package com.torratro.movieshd.data.local.watchWishdb.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torratro.movieshd.data.local.watchWishdb.model.WishedMovie;

import java.util.List;

/**
 * setWishedMovie silently skips a conflicting row, whereas insertWishedMovies replaces it.
 * isWishedMovie returns null when nothing matches. A null or empty search yields all rows (LIMIT
 * -1); other input returns at most 5 titles containing it.
 */
@Dao
public interface WishedMoviesDao {

    //get wished movies
    @Query("SELECT * FROM wished_movies")
    LiveData<List<WishedMovie>> getAllWishedMovies();

    /**
     * Same rows read synchronously; Room refuses this on the main thread by default.
     */
    @Query("SELECT * FROM wished_movies")
    List<WishedMovie> getAllWishedMoviesList();

    //set wished movie
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void setWishedMovie(WishedMovie wishedMovie);

    //check whether the movie is set as wished movie or not for particular id
    @Transaction
    @Query("SELECT * FROM wished_movies WHERE wished_movies.id= :movieId")
    WishedMovie isWishedMovie(long movieId);

    //unset wished movie
    @Delete
    int unsetWishedMovie(WishedMovie wishedMovie);

    //search movie in wished database for limited number of search results
    @Query
            ("SELECT * FROM wished_movies WHERE(:search IS NULL OR :search = '' OR wished_movies.title LIKE '%' || :search || '%') " +
                    "LIMIT CASE WHEN :search IS NULL OR :search = '' THEN -1 ELSE 5 END")
    LiveData<List<WishedMovie>> searchMoviesInWished(String search);

    //insert multiple wished movies to wished database
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWishedMovies(List<WishedMovie> wishedMovies);

    //delete all operation from Wished table
    @Query("DELETE FROM wished_movies")
    int deleteAllWishedMovies();
}
