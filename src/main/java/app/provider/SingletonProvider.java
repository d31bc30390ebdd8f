/*
 * Dagger factory with no inputs that makes a new ContentEventBus on each get(). Its own single
 * instance lives in a holder class that the JVM initializes the first time getInstance touches it.
 */
package app.provider;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<ContentEventBus> {

    private static final class InstanceHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();

        static SingletonProvider instance() {
            return INSTANCE;
        }
    }

    public static SingletonProvider getInstance() {
        return InstanceHolder.instance();
    }

    public static ContentEventBus newInstance() {
        return new ContentEventBus();
    }

    @Override
    public ContentEventBus get() {
        return newInstance();
    }
}
