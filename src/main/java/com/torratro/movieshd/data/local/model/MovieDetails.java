/*
 * Plain holder with public fields and no logic, set and read directly by whatever builds the
 * details screen.
 */
package com.torratro.movieshd.data.local.model;

import java.util.List;

/**
 * A movie with its trailers, cast and reviews, as one details view binds them.
 */
public class MovieDetails {

    public Movie movie;
    public List<Trailer> trailers;
    public List<Cast> castList;
    public List<Review> reviews;
}
