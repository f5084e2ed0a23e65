package com.torratro.movieshd.data.local.watchWishdb.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;

import java.util.List;

/**
 * setWishedTvShow ignores a conflicting row and insertWishedTvShows replaces one. isWishedTvShow
 * returns null for an unknown id. With a null or empty search every row is returned (LIMIT -1);
 * otherwise at most 5 titles containing the text.
 */
@Dao
public interface WishedTvShowDao {

    //get wished tv shows
    @Query("SELECT * FROM wished_tv_shows")
    LiveData<List<WishedTvShow>> getAllWishedTvShows();

    /**
     * Blocking variant of getAllWishedTvShows; Room rejects main-thread calls unless explicitly
     * allowed.
     */
    @Query("SELECT * FROM wished_tv_shows")
    List<WishedTvShow> getAllWishedTvShowsList();

    //set wished tv show
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void setWishedTvShow(WishedTvShow wishlistItem);

    //check whether the tv show is set as wished tv show or not for particular id
    @Transaction
    @Query("SELECT * FROM wished_tv_shows WHERE wished_tv_shows.id= :tvShowId")
    WishedTvShow isWishedTvShow(long tvShowId);

    //unset wished tv show
    @Delete
    int unsetWishedTvShow(WishedTvShow wishlistItem);

    //search tv show in wished database for limited number of search results
    @Query
            ("SELECT * FROM wished_tv_shows WHERE (:search IS NULL OR :search = '' OR wished_tv_shows.title LIKE '%' || :search || '%')" +
                    "LIMIT CASE WHEN :search IS NULL OR :search = '' THEN -1 ELSE 5 END")
    LiveData<List<WishedTvShow>> searchShowsInWished(String search);

    //insert multiple wished tv shows to wished database
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWishedTvShows(List<WishedTvShow> wishedShows);

    //delete all operation from Wished table
    @Query("DELETE FROM wished_tv_shows")
    int deleteAllWishedTvShows();

}
