/*
 * Keeps the values of a session in final fields and exposes them through the overridden accessors.
 * builder() starts a Builder seeded from this session, on which a caller may change endedAt,
 * crashed or metadata. build() then produces a new AutoSession with those three values and every
 * other field taken from the original.
 */
package app.device.info;

/**
 * The concrete session of a report, copied and changed through {@link Builder}.
 */
public final class AutoSession extends Report.Session {
    public final SessionApplication app;
    public final String identifier;
    public final int os;
    public final long startedAt;
    /**
     * Boxed, so it may be null, unlike the primitive startedAt; a null endedAt is carried through
     * the builder unchanged.
     */
    public final Long endedAt;
    public final SessionDevice device;
    public final boolean crashed;
    public final String generator;
    public final String userId;
    public final User user;
    public final Metadata metadata;
    /**
     * A copy receives the same list reference as its source, not a new list.
     */
    public final ImmutableList<Event> events;

    /** A copy of the builder's session with the builder's endedAt, crashed and metadata. */
    AutoSession(Builder builder) {
        // The nine values below come from the session the builder was seeded with and can never
        // differ from it.
        this.app = builder.session.app;
        this.identifier = builder.session.identifier;
        this.os = builder.session.os;
        this.startedAt = builder.session.startedAt;
        this.device = builder.session.device;
        this.generator = builder.session.generator;
        this.userId = builder.session.userId;
        this.user = builder.session.user;
        this.events = builder.session.events;
        // For example, a builder whose crashed was set to true yields a session equal to its
        // source except that crashed() returns true.
        this.endedAt = builder.endedAt;
        this.crashed = builder.crashed;
        this.metadata = builder.metadata;
    }

    @Override
    public SessionApplication app() {
        return app;
    }

    @Override
    public String identifier() {
        return identifier;
    }

    @Override
    public int os() {
        return os;
    }

    @Override
    public long startedAt() {
        return startedAt;
    }

    @Override
    public Long endedAt() {
        return endedAt;
    }

    @Override
    public SessionDevice device() {
        return device;
    }

    @Override
    public boolean crashed() {
        return crashed;
    }

    @Override
    public String generator() {
        return generator;
    }

    @Override
    public String userId() {
        return userId;
    }

    @Override
    public User user() {
        return user;
    }

    @Override
    public Metadata metadata() {
        return metadata;
    }

    @Override
    public ImmutableList<Event> events() {
        return events;
    }

    @Override
    public Builder builder() {
        return new Builder(this);
    }

    /** Changes endedAt, crashed and metadata of a copy of its session. */
    public static final class Builder {
        private final AutoSession session;
        public Long endedAt;
        public boolean crashed;
        public Metadata metadata;

        public Builder(AutoSession session) {
            this.session = session;
            // Seeding the three editable fields from the session means an unchanged build()
            // repeats its values exactly.
            this.endedAt = session.endedAt;
            this.crashed = session.crashed;
            this.metadata = session.metadata;
        }

        public AutoSession build() {
            return new AutoSession(this);
        }
    }
}
