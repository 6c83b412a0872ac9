package inject;

import javax.inject.Provider;

/**
 * Wraps a provider so that its instance is created on the first get and the same one is returned
 * afterwards (thread-safe, with double-checked locking).
 */
public final class LazyProvider<T> implements Provider<T> {

    /** The value the cache holds until the first get. */
    public static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    public LazyProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // The wrapped provider is not needed any more once the instance exists.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
