// Stand-in for Guava's Preconditions.checkArgument as Google's Android account credential code
// calls it (util.Checks).
package util;

public final class Checks {
    private Checks() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
