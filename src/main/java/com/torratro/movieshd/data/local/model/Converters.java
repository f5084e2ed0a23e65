/*
 * Converts a genre list to JSON text and back with one shared Gson; null maps to null in both
 * directions.
 */
package com.torratro.movieshd.data.local.model;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Room converters: a genre list is stored as its JSON text.
 */
public class Converters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromGenres(List<Genre> genres) {
        return genres == null ? null : GSON.toJson(genres);
    }

    @TypeConverter
    public static List<Genre> toGenres(String json) {
        // The TypeToken keeps the generic List<Genre> type, which a class literal would erase, so
        // the elements come back as Genre objects.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<Genre>>() {}.getType());
    }
}
