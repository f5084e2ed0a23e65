package app.di.providers;

/**
 * A {@link Provider} that always returns the value it was created with.
 *
 * @param <T> the value type
 */
public final class InstanceProvider<T> implements Provider<T> {

    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        // Returns the same reference on every call, null included if it was built with null.
        return instance;
    }
}
