/*
 * Plain genre value with a no-argument and a two-argument constructor; only name has a getter.
 */
package com.torratro.movieshd.data.local.model;

/**
 * A TMDB genre (id and name).
 */
public class Genre {

    private int id;
    private String name;

    public Genre() {
    }

    public Genre(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
