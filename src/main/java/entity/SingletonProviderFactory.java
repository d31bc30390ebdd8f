/*
 * Supplies ListLayoutHolder objects, which need no dependencies. create always returns the one
 * shared factory, while get builds a new holder on every call.
 */
package entity;

import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory<ListLayoutHolder> {
    public static SingletonProviderFactory create() {
        return InstanceHolder.instance;
    }

    public static ListLayoutHolder newInstance() {
        return new ListLayoutHolder();
    }

    @Override
    public ListLayoutHolder get() {
        return newInstance();
    }

    /**
     * The JVM builds this instance lazily, on the first create call, through class initialization,
     * which is thread-safe without locks.
     */
    private static final class InstanceHolder {
        private static final SingletonProviderFactory instance = new SingletonProviderFactory();
    }
}
