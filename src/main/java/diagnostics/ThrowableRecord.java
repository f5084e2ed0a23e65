package diagnostics;

import androidx.annotation.Nullable;

/**
 * A simplified representation of the contents of a {@link Throwable}.
 */
public final class ThrowableRecord {
    public final String name;

    public final String message;

    public final StackTraceElement[] stackTrace;

    /**
     * The record of the cause, if any.
     */
    @Nullable
    public final ThrowableRecord cause;

    /**
     * The array is stored as given. The chain of causes ends at a null cause.
     */
    public ThrowableRecord(final String name,
                           final String message,
                           final StackTraceElement[] stackTrace,
                           @Nullable final ThrowableRecord cause) {
        this.name = name;
        this.message = message;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
