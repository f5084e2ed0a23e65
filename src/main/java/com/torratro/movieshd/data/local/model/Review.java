/*
 * Two public fields that Gson fills straight from the JSON keys of the same names.
 */
package com.torratro.movieshd.data.local.model;

/**
 * One TMDB review.
 */
public class Review {

    public String author;
    public String content;
}
