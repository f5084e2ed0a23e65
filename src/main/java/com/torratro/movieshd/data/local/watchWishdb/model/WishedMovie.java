/*
 * Stores every Movie field as a row of the Room table wished_movies.
 */
package com.torratro.movieshd.data.local.watchWishdb.model;

import androidx.room.Entity;

import com.torratro.movieshd.data.local.model.Movie;

@Entity(tableName = "wished_movies")
public class WishedMovie extends Movie {
}
