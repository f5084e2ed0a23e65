/*
 * Test helper around one shared server, started lazily, with its fault counters reset for each
 * test. failNext and dropNext forward to that server.
 */
package com.torratro.movieshd;

import java.io.IOException;
import java.io.UncheckedIOException;

import stand.in.tmdb.TmdbStandIn;

/**
 * Starts the TMDB/TheTVDB stand-in (stubs/stand/in/tmdb) once and points the app's clients at it
 * through the system properties movies.api.url, tvdb.api.url, movies.image.url and tvdb.image.url.
 */
public final class StandIns {
    /**
     * Static, so all tests in one JVM share one server; it stays null until the first start call.
     */
    private static TmdbStandIn server;

    /** Idempotent; each call also sets the properties again and clears failNext/dropNext. */
    public static synchronized void start() {
        if (server == null) {
            try {
                server = TmdbStandIn.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Reset on every start, so faults queued by an earlier test cannot hit the next one.
        server.failNext(0);
        server.dropNext(0);
        System.setProperty("movies.api.url", server.tmdbUrl());
        System.setProperty("tvdb.api.url", server.tvdbUrl());
        System.setProperty("movies.image.url", server.imageUrl());
        System.setProperty("tvdb.image.url", server.tvdbImageUrl());
    }

    /** The next n requests answer HTTP 500 (Retrofit: a response that is not successful). */
    public static synchronized void failNext(int n) {
        // Call start first; before that, server is null and this throws NullPointerException.
        server.failNext(n);
    }

    /** The next n answers are cut off mid-body (Retrofit: an IOException / onFailure). */
    public static synchronized void dropNext(int n) {
        server.dropNext(n);
    }
}
