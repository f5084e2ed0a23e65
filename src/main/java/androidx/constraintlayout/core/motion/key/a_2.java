package androidx.constraintlayout.core.motion.key;

/**
 * An app class under a library package name (constraintlayout has no such class): joins two
 * strings, as MovieDetailsBindingImpl builds the poster URL from the image base and the path.
 */
public final class a_2 {
    private a_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
