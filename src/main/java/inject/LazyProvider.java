/*
 * A generic supplier interface that ValueProvider extends without adding methods.
 */
package inject;

/**
 * Gives a value when asked; the value may be made only then.
 */
public interface LazyProvider<T> {
    T get();
}
