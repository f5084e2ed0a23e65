/*
 * Room queries for the favouriteTvShows table, mirroring the movie favourites, with LiveData reads
 * that re-emit on change.
 */
package com.torratro.movieshd.data.local.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torratro.movieshd.data.local.model.TvShow;

import java.util.List;

@Dao
public interface TvShowDao {
    /**
     * IGNORE leaves an existing row untouched; insertFavShows uses REPLACE instead.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void favoriteTvShow(TvShow tvShow);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavShows(List<TvShow> tvShows);

    /**
     * Returns the count of deleted rows, which is zero if the show was absent.
     */
    @Delete
    int unFavoriteTvShow(TvShow tvShow);

    @Query("DELETE FROM favouriteTvShows")
    int deleteAllFavShows();

    /**
     * Returns null when no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM favouriteTvShows WHERE favouriteTvShows.id= :tvShowId")
    TvShow isFavourite(long tvShowId);

    @Query("SELECT * FROM favouriteTvShows")
    LiveData<List<TvShow>> getAllFavoriteTvShows();

    @Query("SELECT * FROM favouriteTvShows")
    List<TvShow> getAllFavoriteShowsList();

    /**
     * A null or empty search yields all rows through LIMIT -1; otherwise it returns up to five
     * title matches.
     */
    @Query("SELECT * FROM favouriteTvShows  WHERE(:search IS NULL OR " +
            ":search = '' OR favouriteTvShows.title LIKE '%' || :search || '%')" +
            "LIMIT CASE WHEN :search IS NULL OR :search = '' THEN -1 ELSE 5 END")
    LiveData<List<TvShow>> searchShowsInFav(String search);
}
