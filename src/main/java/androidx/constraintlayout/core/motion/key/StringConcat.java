/*
 * Joins two strings with Java's + operator, so a null argument appears as the text null instead of
 * causing an exception.
 */
package androidx.constraintlayout.core.motion.key;

/**
 * An app class under a library package name (constraintlayout has no such class): joins two
 * strings, as MovieDetailsBindingImpl builds the poster URL from the image base and the path.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
