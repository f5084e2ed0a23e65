/*
 * Holds a Store for saving MovieEntity values. It has no save method of its own, so callers go
 * through store.
 */
package saver;

import entity.MovieEntity;

/**
 * Saves mapped movie records into its store.
 */
public final class MovieSaver {

    /** Where saved records go. */
    public interface Store {
        void save(MovieEntity entity);
    }

    public final Store store;

    public MovieSaver(Store store) {
        this.store = store;
    }
}
