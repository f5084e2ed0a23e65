package inject;

/**
 * Provides instances of T: the same thing as ListenableResult, under the name ScopedProvider uses.
 */
public interface ValueProvider<T> extends ListenableResult<T> {
}
