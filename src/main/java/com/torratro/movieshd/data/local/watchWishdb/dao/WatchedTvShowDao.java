package com.torratro.movieshd.data.local.watchWishdb.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;

import java.util.List;

/**
 * setWatchedTvShow leaves a conflicting row untouched, but insertWatchedShows overwrites it.
 * isWatchedTvShow gives null when the id is absent. A null or empty search lists all shows because
 * LIMIT -1 is unlimited; any other text caps title matches at 5.
 */
@Dao
public interface WatchedTvShowDao {
    //get watched tv shows
    @Query("SELECT * FROM watched_tv_shows")
    LiveData<List<WatchedTvShow>> getAllWatchedTvShows();

    /**
     * Synchronous copy of the LiveData query; it must run off the main thread unless Room was
     * built to allow it.
     */
    @Query("SELECT * FROM watched_tv_shows")
    List<WatchedTvShow> getAllWatchedTvShowsList();

    //set watched tv show
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void setWatchedTvShow(WatchedTvShow watchedTvShow);

    //check whether the tv show is set as watched tv show or not for particular id
    @Transaction
    @Query("SELECT * FROM watched_tv_shows WHERE watched_tv_shows.id= :tvShowId")
    WatchedTvShow isWatchedTvShow(long tvShowId);

    //unset watched tv show
    @Delete
    int unsetWatchedTvShow(WatchedTvShow watchedTvShow);

    //search tv show in watched database for limited number of search results
    @Query
            ("SELECT * FROM watched_tv_shows WHERE (:search IS NULL OR :search = '' OR watched_tv_shows.title LIKE '%' || :search || '%')" +
                    "LIMIT CASE WHEN :search IS NULL OR :search = '' THEN -1 ELSE 5 END")
    LiveData<List<WatchedTvShow>> searchShowsInWatched(String search);

    //insert multiple watched tv shows to watched database
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWatchedShows(List<WatchedTvShow> watchedShows);

    //delete all operation from Watched table
    @Query("DELETE FROM watched_tv_shows")
    int deleteAllWatchedTvShows();

}
