package trimming;

/**
 * A stack-trace trimming strategy with a frame limit.
 */
public interface StackTraceTrimmer {
    /** Clears any state kept between traces. */
    void reset();

    /** The most frames a trimmed trace keeps. */
    int getMaxDepth();
}
