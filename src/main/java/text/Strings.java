/*
 * Static concatenation helpers. A null argument appears as "null", so concatThree("a", null, "b")
 * gives "anullb".
 */
package text;

/**
 * String joins.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder concatTwo(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
}
