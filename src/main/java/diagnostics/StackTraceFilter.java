package diagnostics;

/**
 * Trims a stack trace.
 */
public interface StackTraceFilter {
    /**
     * @param cause the stack trace to filter
     * @return the filtered stack trace
     */
    StackTraceElement[] filter(StackTraceElement[] cause);
}
