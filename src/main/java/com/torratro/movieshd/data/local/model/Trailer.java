/*
 * Gson fills the three private fields from the keys of the same names; nothing else writes them,
 * so each stays as parsed, null when missing.
 */
package com.torratro.movieshd.data.local.model;

/**
 * One TMDB video: its YouTube key and its type ("Trailer", "Teaser", ...).
 */
public class Trailer {

    private String key;
    private String name;
    private String type;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
