/*
 * Two public mutable fields, name and profile_path, with no logic.
 */
package com.torratro.movieshd.data.local.model;

/**
 * One cast member of a movie's credits.
 */
public class Cast {

    public String name;
    public String profile_path;
}
