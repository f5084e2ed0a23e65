/*
 * Room queries for the movie table of favourites, with LiveData variants that re-emit when the
 * table changes.
 */
package com.torratro.movieshd.data.local.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torratro.movieshd.data.local.model.Movie;

import java.util.List;

@Dao
public interface MoviesDao {
    /**
     * IGNORE keeps an existing row, while the bulk insert below replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void favoriteMovie(Movie movie);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavMovies(List<Movie> movies);

    @Delete
    int unFavoriteMovie(Movie movie);

    @Query("DELETE FROM movie")
    int deleteAllFavMovie();

    /**
     * Returns null when no row matches, so a non-null result means the movie is stored.
     */
    @Transaction
    @Query("SELECT * FROM movie WHERE movie.id= :movieId")
    Movie isFavourite(long movieId);

    @Query("SELECT * FROM movie")
    LiveData<List<Movie>> getAllFavoriteMovies();

    @Query("SELECT * FROM movie")
    List<Movie> getAllFavoriteMoviesList();

    /**
     * A null or empty search returns all rows, since LIMIT -1 means no limit in SQLite; otherwise
     * it returns at most five titles containing the text.
     */
    @Query("SELECT * FROM movie WHERE(:search IS NULL OR :search = '' OR movie.title LIKE '%' || :search || '%') " +
            "LIMIT CASE WHEN :search IS NULL OR :search = '' THEN -1 ELSE 5 END")
    LiveData<List<Movie>> searchMoviesInFav(String search);

}
