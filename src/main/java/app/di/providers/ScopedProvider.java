package app.di.providers;

import inject.ValueProvider;

/**
 * Provider that asks its delegate only once and then returns the cached result,
 * using double-checked locking.
 */
public final class ScopedProvider<T> implements ValueProvider<T> {

    /**
     * Sentinel for "not computed yet", so a null result from the delegate is still cached and
     * never requested again.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ValueProvider<T> delegate;
    /**
     * Volatile, so the unlocked first read in get() sees a fully published value.
     */
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a scoping provider which caches the results of {@code delegate}.
     */
    public static ValueProvider of(Provider delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider(delegate);
    }

    @Override
    public final T get() {
        // Reads the field once into a local, so the fast path returns without taking the lock.
        @SuppressWarnings("unchecked")
        T tempInstance = (T) instance;
        if (tempInstance == UNINITIALIZED) {
            synchronized (this) {
                // Re-reads under the lock, because another thread may have stored the value
                // meanwhile.
                tempInstance = (T) instance;
                if (tempInstance == UNINITIALIZED) {
                    tempInstance = delegate.get();
                    Object current = instance;
                    // This is true if the holder's "get" method was reentered while calling "get" on
                    // the delegate. That can occur with circular dependencies.
                    if (current != UNINITIALIZED && current != tempInstance) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + current
                                        + " & "
                                        + tempInstance
                                        + ". "
                                        + "This is likely due to a circular dependency.");
                    }
                    // The value is stored before the delegate is dropped. Every later call takes
                    // the fast path and never touches the delegate.
                    instance = tempInstance;
                    // null out the reference to the provider. We are never going to need it again, so we
                    // can make it eligible for GC.
                    delegate = null;
                }
            }
        }
        return tempInstance;
    }
}
