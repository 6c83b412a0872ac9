package inject;

import javax.inject.Provider;

/**
 * Provider of one instance given up front; every get returns that same instance.
 */
public final class InstanceProvider<T> implements Provider<T> {
    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
