package app.device.info;

/**
 * The concrete session of a report, copied and changed through {@link Builder}.
 */
public final class AutoSession extends Report.Session {
    public final SessionApplication app;
    public final String identifier;
    public final int os;
    public final long startedAt;
    public final Long endedAt;
    public final SessionDevice device;
    public final boolean crashed;
    public final String generator;
    public final String userId;
    public final User user;
    public final Metadata metadata;
    public final ImmutableList<Event> events;

    AutoSession(Builder builder) {
        this.app = builder.app;
        this.identifier = builder.identifier;
        this.os = builder.os;
        this.startedAt = builder.startedAt;
        this.endedAt = builder.endedAt;
        this.device = builder.device;
        this.crashed = builder.crashed;
        this.generator = builder.generator;
        this.userId = builder.userId;
        this.user = builder.user;
        this.metadata = builder.metadata;
        this.events = builder.events;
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

    public static final class Builder {
        public SessionApplication app;
        public String identifier;
        public int os;
        public long startedAt;
        public Long endedAt;
        public SessionDevice device;
        public boolean crashed;
        public String generator;
        public String userId;
        public User user;
        public Metadata metadata;
        public ImmutableList<Event> events;

        public Builder() {
        }

        public Builder(AutoSession session) {
            this.app = session.app;
            this.identifier = session.identifier;
            this.os = session.os;
            this.startedAt = session.startedAt;
            this.endedAt = session.endedAt;
            this.device = session.device;
            this.crashed = session.crashed;
            this.generator = session.generator;
            this.userId = session.userId;
            this.user = session.user;
            this.metadata = session.metadata;
            this.events = session.events;
        }

        public AutoSession build() {
            return new AutoSession(this);
        }
    }
}
