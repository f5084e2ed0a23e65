/*
 * Wraps one final string and returns it unchanged from value(); a null passed in comes back as
 * null.
 */
package app.device.info;

/**
 * The session metadata that Report.withSession attaches: one identifier value.
 */
public final class AutoMetadata extends Report.Session.Metadata {
    public final String value;

    public AutoMetadata(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
