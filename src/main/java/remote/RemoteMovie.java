/*
 * Immutable value object for one remote movie record. Fields are set once in the constructor and
 * read through getters, with no checks, so the id may still be null or empty here.
 */
package remote;

/**
 * A movie record as it comes from a remote source, before it is mapped to an entity.MovieEntity.
 * The timestamp is in milliseconds since the epoch; duration and lifetime are in milliseconds.
 */
public final class RemoteMovie {
    private final String id;
    private final String name;
    private final String label;
    private final long timestamp;
    private final long duration;
    private final long lifetime;

    /**
     * The parameters follow the field order: id, name, label, timestamp, duration, lifetime. The
     * three longs share a type, so swapped arguments still compile.
     */
    public RemoteMovie(String id, String name, String label, long timestamp, long duration, long lifetime) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.timestamp = timestamp;
        this.duration = duration;
        this.lifetime = lifetime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getDuration() {
        return duration;
    }

    public long getLifetime() {
        return lifetime;
    }
}
