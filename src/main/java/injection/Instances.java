package injection;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Wraps one instance as a provider that returns that same instance on every get.
 */
public final class Instances {
    private Instances() {
    }

    public static <T> Provider<T> of(T instance) {
        return InstanceFactory.create(instance);
    }
}
