/*
 * A checked exception, so code that builds a MovieEntity must catch it or declare it.
 */
package entity;

/**
 * A remote movie record could not be mapped to a {@link MovieEntity}.
 */
public final class MovieMappingException extends Exception {
    public MovieMappingException(String message) {
        super(message);
    }
}
