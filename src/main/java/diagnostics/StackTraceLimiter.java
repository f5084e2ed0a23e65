package diagnostics;

import trimming.StackTraceTrimmer;

/**
 * Trims a stack trace to at most maxDepth frames by dropping frames from its middle.
 */
final public class StackTraceLimiter implements StackTraceFilter, StackTraceTrimmer {
    /**
     * Max StackTrace size
     */
    public final int maxDepth;

    /**
     * Defaults to 1024 frames.
     */
    public StackTraceLimiter() {
        this.maxDepth = 1024;
    }

    public StackTraceLimiter(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    @Override
    public void reset() {
        // Nothing to reset.
    }

    @Override
    public int getMaxDepth() {
        return maxDepth;
    }

    /**
     * @param cause the stack trace to trim
     * @return trimmed stackTrace
     */
    @Override
    public StackTraceElement[] filter(StackTraceElement[] cause) {
        // A short enough trace comes back as the same array, not a copy.
        if (cause.length <= maxDepth) {
            return cause;
        }

        // Keep the first and last frames, dropping the middle ones.
        final int tailCount = maxDepth / 2;
        final int headCount = maxDepth - tailCount;
        final StackTraceElement[] frames = new StackTraceElement[maxDepth];
        System.arraycopy(cause, 0, frames, 0, headCount);
        System.arraycopy(cause, cause.length - tailCount, frames, headCount, tailCount);
        return frames;
    }

}
