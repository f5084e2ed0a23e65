/*
 * Holds one public String field with no behaviour or validation.
 */
package com.torratro.movieshd.data.local.model;

/**
 * TMDB's "external_ids" of a show; tvdb_id is the show's id at TheTVDB.
 */
public class ExternalIds {

    public String tvdb_id;
}
