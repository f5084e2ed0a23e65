/*
 * Stores every TvShow field as a row of the Room table watched_tv_shows.
 */
package com.torratro.movieshd.data.local.watchWishdb.model;

import androidx.room.Entity;

import com.torratro.movieshd.data.local.model.TvShow;

@Entity(tableName = "watched_tv_shows")
public class WatchedTvShow extends TvShow {
}
