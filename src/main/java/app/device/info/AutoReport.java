package app.device.info;

/**
 * The concrete report: its values, copied and changed through {@link Builder}.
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

    AutoReport(Builder builder) {
        this.identifier = builder.identifier;
        this.version = builder.version;
        this.displayVersion = builder.displayVersion;
        this.buildVersion = builder.buildVersion;
        this.installation = builder.installation;
        this.gmpAppId = builder.gmpAppId;
        this.platform = builder.platform;
        this.installationUuid = builder.installationUuid;
        this.ndkPayload = builder.ndkPayload;
        this.session = builder.session;
        this.application = builder.application;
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
        return new Builder(this);
    }

    public static final class Builder {
        public String identifier;
        public String version;
        public String displayVersion;
        public String buildVersion;
        public Installation installation;
        public String gmpAppId;
        public int platform;
        public String installationUuid;
        public String ndkPayload;
        public Session session;
        public Application application;

        public Builder() {
        }

        public Builder(AutoReport report) {
            this.identifier = report.identifier;
            this.version = report.version;
            this.displayVersion = report.displayVersion;
            this.buildVersion = report.buildVersion;
            this.installation = report.installation;
            this.gmpAppId = report.gmpAppId;
            this.platform = report.platform;
            this.installationUuid = report.installationUuid;
            this.ndkPayload = report.ndkPayload;
            this.session = report.session;
            this.application = report.application;
        }

        public AutoReport build() {
            return new AutoReport(this);
        }
    }
}
