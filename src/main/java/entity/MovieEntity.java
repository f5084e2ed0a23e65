/*
 * Immutable holder for one mapped movie. Construction is its only check: it rejects a missing id,
 * so no instance exists without one.
 */
package entity;

import java.util.Date;

/**
 * A stored movie record: id, name and label, when it starts, and two durations in milliseconds.
 */
public final class MovieEntity {
    public final String id;
    public final String name;
    public final String label;
    public final Date start;
    public final long duration;
    public final long lifetime;

    /** A record without an id cannot be mapped. */
    public MovieEntity(String id, String name, String label, Date start, long duration, long lifetime)
            throws MovieMappingException {
        // Both null and the empty string count as missing; the name goes into the message,
        // appearing as "null" when it is null.
        if (id == null || id.isEmpty()) {
            throw new MovieMappingException("Missing id: " + name);
        }
        this.id = id;
        this.name = name;
        this.label = label;
        this.start = start;
        this.duration = duration;
        this.lifetime = lifetime;
    }
}
