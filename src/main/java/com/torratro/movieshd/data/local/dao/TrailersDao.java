/*
 * Room access for trailer rows, limited to bulk insertion.
 */
package com.torratro.movieshd.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.torratro.movieshd.data.local.model.Trailer;

import java.util.List;

@Dao
public interface TrailersDao {
    /**
     * Trailers with existing keys are skipped, not overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllTrailers(List<Trailer> trailers);

}
