package app.device.info;

/**
 * The concrete state of an event, copied and changed through {@link Builder}.
 */
public final class AutoState extends Report.Session.Event.State {
    public final Boolean background;
    public final ImmutableList<Report.KeyValue> customAttributes;
    public final Execution execution;
    public final ImmutableList<Report.KeyValue> internalKeys;
    public final int orientation;

    AutoState(Builder builder) {
        this.background = builder.background;
        this.customAttributes = builder.customAttributes;
        this.execution = builder.execution;
        this.internalKeys = builder.internalKeys;
        this.orientation = builder.orientation;
    }

    @Override
    public Boolean background() {
        return background;
    }

    @Override
    public ImmutableList<Report.KeyValue> customAttributes() {
        return customAttributes;
    }

    @Override
    public Execution execution() {
        return execution;
    }

    @Override
    public ImmutableList<Report.KeyValue> internalKeys() {
        return internalKeys;
    }

    @Override
    public int orientation() {
        return orientation;
    }

    @Override
    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        public Boolean background;
        public ImmutableList<Report.KeyValue> customAttributes;
        public Execution execution;
        public ImmutableList<Report.KeyValue> internalKeys;
        public int orientation;

        public Builder() {
        }

        public Builder(AutoState state) {
            this.background = state.background;
            this.customAttributes = state.customAttributes;
            this.execution = state.execution;
            this.internalKeys = state.internalKeys;
            this.orientation = state.orientation;
        }

        public AutoState build() {
            return new AutoState(this);
        }
    }
}
