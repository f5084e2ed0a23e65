/*
 * Stores every Movie field as a row of the Room table watched_movies.
 */
package com.torratro.movieshd.data.local.watchWishdb.model;

import androidx.room.Entity;

import com.torratro.movieshd.data.local.model.Movie;

@Entity(tableName = "watched_movies")
public class WatchedMovie extends Movie {
}
