package inject;

/**
 * Provides instances of T.
 */
public interface ValueProvider<T> {
    T get();
}
