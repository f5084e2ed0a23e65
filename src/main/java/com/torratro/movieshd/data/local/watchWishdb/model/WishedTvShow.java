/*
 * Stores every TvShow field as a row of the Room table wished_tv_shows.
 */
package com.torratro.movieshd.data.local.watchWishdb.model;

import androidx.room.Entity;

import com.torratro.movieshd.data.local.model.TvShow;

@Entity(tableName = "wished_tv_shows")
public class WishedTvShow extends TvShow {
}
