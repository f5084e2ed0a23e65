/*
 * Keeps a fixed set of report values in final fields and hands them out through the overridden
 * accessors. Its only constructor copies an existing AutoReport. Every new instance therefore
 * comes from another one by toBuilder(), an optional change to the builder's public session, and
 * build(). The report toBuilder was called on keeps its old session.
 */
package app.device.info;

/**
 * The concrete report: its values, copied with another session through {@link Builder}.
 */
public final class AutoReport extends Report {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String buildVersion;
    public final Installation installation;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String ndkPayload;
    public final Session session;
    public final Application application;

    /** A copy of report with another session. */
    AutoReport(AutoReport report, Session session) {
        // Each field takes the same reference as in report, so objects such as installation and
        // application are shared with the source, not duplicated.
        this.identifier = report.identifier;
        this.version = report.version;
        this.displayVersion = report.displayVersion;
        this.buildVersion = report.buildVersion;
        this.installation = report.installation;
        this.gmpAppId = report.gmpAppId;
        this.platform = report.platform;
        this.installationUuid = report.installationUuid;
        this.ndkPayload = report.ndkPayload;
        this.application = report.application;
        this.session = session;
    }

    @Override
    public String identifier() {
        return identifier;
    }

    @Override
    public String version() {
        return version;
    }

    @Override
    public String displayVersion() {
        return displayVersion;
    }

    @Override
    public String buildVersion() {
        return buildVersion;
    }

    @Override
    public Installation installation() {
        return installation;
    }

    @Override
    public String gmpAppId() {
        return gmpAppId;
    }

    @Override
    public int platform() {
        return platform;
    }

    @Override
    public String installationUuid() {
        return installationUuid;
    }

    @Override
    public String ndkPayload() {
        return ndkPayload;
    }

    @Override
    public Session session() {
        return session;
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public Builder toBuilder() {
        // Each call gives a fresh Builder. build() always makes a new AutoReport, so nothing done
        // through the builder alters this one.
        return new Builder(this);
    }

    /** Changes the session of a copy of its report. */
    public static final class Builder {
        private final AutoReport report;
        /**
         * Public and unchecked: build() passes it on as is, so setting it to null yields a report
         * whose session() returns null.
         */
        public Session session;

        public Builder(AutoReport report) {
            this.report = report;
            this.session = report.session;
        }

        public AutoReport build() {
            return new AutoReport(report, session);
        }
    }
}
