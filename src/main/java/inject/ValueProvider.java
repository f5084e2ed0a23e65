package inject;

/**
 * Provides instances of T: the same thing as LazyProvider, under the name ScopedProvider uses.
 */
public interface ValueProvider<T> extends LazyProvider<T> {
}
