/*
 * Abstract model of a report. It has top-level fields, an optional installation with named
 * byte-content files, an optional session and an optional application record. Sessions nest a
 * device, a user, metadata and events, and events reach down to execution modules, a signal,
 * failure chains and thread frames, with collections exposed as ImmutableList. The only behavior
 * here is withSession: it assumes the concrete AutoReport, rebuilds it through AutoReport.Builder
 * and, when a session exists, rebuilds that session through AutoSession.Builder with an end time,
 * a crash flag and optional metadata.
 */
package app.device.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

/**
 * Abstract report model; {@link AutoReport} is its concrete form.
 */
public abstract class Report {
    /**
     * Resolved once when the class loads; Charset.forName throws for unsupported names, but every
     * Java platform must support UTF-8.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @Nullable
    public abstract String identifier();

    @NonNull
    public abstract String version();

    @NonNull
    public abstract String displayVersion();

    @Nullable
    public abstract String buildVersion();

    @Nullable
    public abstract Installation installation();

    @NonNull
    public abstract String gmpAppId();

    /**
     * This platform is an int, while SessionApplication.platform returns a String; they are
     * separate values.
     */
    public abstract int platform();

    @NonNull
    public abstract String installationUuid();

    @NonNull
    public abstract String ndkPayload();

    @Nullable
    public abstract Session session();

    @Nullable
    public abstract Application application();

    /**
     * Copies this report with its session marked as ended at {@code eventTime};
     * a non-null {@code identifier} is attached to the session as metadata.
     */
    @NonNull
    public final AutoReport withSession(long eventTime, @Nullable String identifier, boolean crashed) {
        // The cast requires that this object is an AutoReport; any other Report subclass makes it
        // throw ClassCastException.
        AutoReport report = (AutoReport) this;
        // The result comes from this builder; the current report object itself is not modified.
        AutoReport.Builder builder = new AutoReport.Builder(report);
        Session session = report.session;
        // With no session there is nothing to mark, so eventTime, crashed and identifier are
        // dropped and the report builder is built as it stands.
        if (session != null) {
            AutoSession.Builder sessionBuilder = session.builder();

            // eventTime goes into the boxed Long endedAt, which the Session accessor declares
            // nullable.
            sessionBuilder.endedAt = eventTime;
            sessionBuilder.crashed = crashed;

            // A null identifier leaves the session builder's metadata field untouched; a non-null
            // one replaces it with a new AutoMetadata.
            if (identifier != null) {
                sessionBuilder.metadata = new AutoMetadata(identifier);
            }

            // The rebuilt session has to be stored back on the report builder, otherwise the end
            // time and crash flag would be missing from the built report.
            builder.session = sessionBuilder.build();
        }

        return builder.build();
    }

    @NonNull
    public abstract AutoReport.Builder toBuilder();

    /**
     * Declares no members; the builder this file actually uses is AutoReport.Builder.
     */
    public abstract static class Builder {}

    public abstract static class Installation {

        @Nullable
        public abstract String filename();

        /**
         * Each entry pairs a filename with its raw byte contents.
         */
        @NonNull
        public abstract ImmutableList<InstallationFile> files();

        public abstract static class InstallationFile {

            @NonNull
            public abstract String filename();

            @NonNull
            public abstract byte[] contents();
        }
    }

    /**
     * Groups everything tied to one session; withSession changes only its end time, crash flag and
     * metadata.
     */
    public abstract static class Session {

        @NonNull
        public abstract SessionApplication app();

        @Nullable
        public abstract String identifier();

        public abstract int os();

        public abstract long startedAt();

        /**
         * Boxed so it can be null, unlike the primitive startedAt; withSession fills it with the
         * event time.
         */
        @Nullable
        public abstract Long endedAt();

        @Nullable
        public abstract SessionDevice device();

        public abstract boolean crashed();

        @NonNull
        public abstract String generator();

        @NonNull
        public abstract String userId();

        @Nullable
        public abstract User user();

        @Nullable
        public abstract Metadata metadata();

        /**
         * Nullable, so callers must handle a null event list separately from an empty one.
         */
        @Nullable
        public abstract ImmutableList<Event> events();

        /**
         * Returns the concrete AutoSession.Builder whose endedAt, crashed and metadata fields
         * withSession sets before calling build.
         */
        @NonNull
        public abstract AutoSession.Builder builder();

        public abstract static class SessionBuilder {}

        public abstract static class SessionApplication {

            @Nullable
            public abstract String identifier();

            @Nullable
            public abstract String version();

            @Nullable
            public abstract String displayVersion();

            @NonNull
            public abstract String gmpAppId();

            @Nullable
            public abstract String buildVersion();

            @Nullable
            public abstract Hook hook();

            @NonNull
            public abstract String platform();

            public abstract static class Hook {

                @NonNull
                public abstract void execute();
            }
        }

        public abstract static class SessionDevice {

            public abstract long diskSpace();

            @NonNull
            public abstract int arch();

            @NonNull
            public abstract String model();

            public abstract int cores();

            public abstract long ram();

            public abstract boolean simulator();

            public abstract int state();

            @NonNull
            public abstract String manufacturer();

            @NonNull
            public abstract String modelName();

            public abstract static class SessionDeviceBuilder {}
        }

        public abstract static class User {

            @NonNull
            public abstract String id();
            @NonNull
            public abstract String name();

            public abstract boolean guest();
            public abstract int role();

            public abstract static class UserBuilder {}
        }

        public abstract static class Metadata {

            @NonNull
            public abstract String value();
        }

        public abstract static class Event {

            @NonNull
            public abstract State state();

            @NonNull
            public abstract DeviceStatus deviceStatus();

            @Nullable
            public abstract LogEntry log();

            public abstract long timestamp();

            @NonNull
            public abstract String type();

            public abstract static class EventBuilder {}

            public abstract static class LogEntry {

                @NonNull
                public abstract String content();
            }

            public abstract static class DeviceStatus {

                /**
                 * level is a boxed Double and may be null, while the other readings are primitives
                 * that always carry a value.
                 */
                @Nullable
                public abstract Double level();

                public abstract int levelTrend();

                public abstract long storageUsed();

                public abstract int rotation();

                public abstract long memoryUsed();

                public abstract boolean sensorActive();

                public abstract static class DeviceStatusBuilder {}
            }

            public abstract static class State {

                @Nullable
                public abstract Boolean background();

                /**
                 * customAttributes and internalKeys are both nullable lists of the KeyValue pairs
                 * declared near the end of this class.
                 */
                @Nullable
                public abstract ImmutableList<KeyValue> customAttributes();

                @NonNull
                public abstract Execution execution();

                @Nullable
                public abstract ImmutableList<KeyValue> internalKeys();

                public abstract int orientation();

                /**
                 * Returns the concrete AutoState.Builder, the counterpart at this level of
                 * Session.builder.
                 */
                @NonNull
                public abstract AutoState.Builder toBuilder();

                public abstract static class StateBuilder {}

                public abstract static class Execution {

                    /**
                     * Reuses the top-level Application type, so the same application record shape
                     * appears both here and on Report.
                     */
                    @Nullable
                    public abstract Application application();

                    @NonNull
                    public abstract ImmutableList<Module> modules();

                    @Nullable
                    public abstract Failure failure();

                    @NonNull
                    public abstract Signal signal();

                    @Nullable
                    public abstract ImmutableList<ThreadInfo> threads();

                    public abstract static class Module {

                        @NonNull
                        public abstract long address();

                        @NonNull
                        public abstract String name();

                        public abstract long length();

                        @Nullable
                        public abstract String id();

                        public abstract static class ModuleBuilder {}
                    }

                    public abstract static class Signal {

                        @NonNull
                        public abstract long address();

                        @NonNull
                        public abstract String code();

                        @NonNull
                        public abstract String name();
                    }

                    public abstract static class Failure {

                        /**
                         * Nullable self-reference, so failures form a chain that ends at the first
                         * one whose cause is null.
                         */
                        @Nullable
                        public abstract Failure cause();

                        /**
                         * Reuses ThreadInfo.Frame, the same frame type that thread stacks hold.
                         */
                        @NonNull
                        public abstract ImmutableList<ThreadInfo.Frame> frames();

                        /**
                         * A separate int count; nothing in this class ties it to the size of the
                         * frames list.
                         */
                        public abstract int droppedFrames();

                        @Nullable
                        public abstract String reason();

                        @NonNull
                        public abstract String type();
                    }

                    public abstract static class ThreadInfo {

                        @NonNull
                        public abstract ImmutableList<Frame> frames();

                        public abstract int priority();

                        @NonNull
                        public abstract String name();

                        public abstract static class Frame {

                            @Nullable
                            public abstract String file();

                            public abstract int priority();

                            public abstract long offset();

                            public abstract long address();

                            @NonNull
                            public abstract String symbol();

                            public abstract static class FrameBuilder {}
                        }
                    }
                }
            }
        }
    }

    /**
     * String pair shared by State.customAttributes and State.internalKeys.
     */
    public abstract static class KeyValue {

        @NonNull
        public abstract String key();

        @NonNull
        public abstract String value();
    }

    /**
     * Used both by Report.application and by Execution.application.
     */
    public abstract static class Application {

        @NonNull
        public abstract int flags();

        @NonNull
        public abstract long timestamp();

        @NonNull
        public abstract int importance();

        @NonNull
        public abstract long memoryUsed();

        @NonNull
        public abstract String processName();

        @NonNull
        public abstract int processId();

        /**
         * Nullable list of name, version and identifier triples.
         */
        @Nullable
        public abstract ImmutableList<Library> libraries();

        @Nullable
        public abstract String uuid();

        @NonNull
        public abstract long size();

        public abstract static class Builder {}

        public abstract static class Library {

            @NonNull
            public abstract String name();
            @NonNull
            public abstract String version();
            @NonNull
            public abstract String identifier();
        }
    }
}
