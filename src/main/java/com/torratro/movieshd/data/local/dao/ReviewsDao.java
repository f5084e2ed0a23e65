/*
 * Room access for review rows, limited to bulk insertion.
 */
package com.torratro.movieshd.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.torratro.movieshd.data.local.model.Review;

import java.util.List;

@Dao
public interface ReviewsDao {
    /**
     * Reviews with existing keys are skipped, not overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllReviews(List<Review> reviews);
}
