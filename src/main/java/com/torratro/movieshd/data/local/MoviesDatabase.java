/*
 * Declares a Room database over six entities (movies, TV shows, and watched and wished variants of
 * each), exposes one DAO accessor per entity group, and hands out a single lazily built instance.
 * getInstance builds it on the first call under a lock and returns that same object afterwards,
 * ignoring the context passed on later calls.
 */
package com.torratro.movieshd.data.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.torratro.movieshd.data.local.dao.MoviesDao;
import com.torratro.movieshd.data.local.dao.TvShowDao;
import com.torratro.movieshd.data.local.model.Converters;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.local.watchWishdb.dao.WatchedMoviesDao;
import com.torratro.movieshd.data.local.watchWishdb.dao.WatchedTvShowDao;
import com.torratro.movieshd.data.local.watchWishdb.dao.WishedMoviesDao;
import com.torratro.movieshd.data.local.watchWishdb.dao.WishedTvShowDao;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;

/**
 * Version 2 with destructive fallback: when the stored schema version differs and no migration is
 * registered, Room drops and recreates the tables, so the stored rows are lost.
 */
@Database(entities = {Movie.class, TvShow.class, WatchedMovie.class, WatchedTvShow.class, WishedMovie.class, WishedTvShow.class}, version = 2, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class MoviesDatabase extends RoomDatabase {

    // Guarded by sLock and assigned only once, inside getInstance.
    private static MoviesDatabase INSTANCE;

    public abstract MoviesDao moviesDao();

    public abstract TvShowDao tvShowDao();

    public abstract WatchedMoviesDao watchedMoviesDao();

    public abstract WatchedTvShowDao watchedTvShowDao();

    public abstract WishedMoviesDao wishedMoviesDao();

    public abstract WishedTvShowDao wishedTvShowDao();

    private static final Object sLock = new Object();

    public static final String DATABASE_NAME = "MoviesData.db";
    // The application context is used so the shared instance does not keep an activity that a
    // caller passed in.
    private static MoviesDatabase buildDatabase(Context appContext) {
        return Room.databaseBuilder(appContext.getApplicationContext(), MoviesDatabase.class, DATABASE_NAME).fallbackToDestructiveMigration().build();
    }

    public static MoviesDatabase getInstance(Context context) {
        // The null check and the build both sit inside the lock, so two first callers cannot each
        // build a database. Later calls still take the lock.
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = buildDatabase(context);
            }
            return INSTANCE;
        }
    }
}
