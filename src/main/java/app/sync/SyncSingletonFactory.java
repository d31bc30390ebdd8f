/*
 * Dagger factory with no inputs that creates a new CleanUpManager on each get(). The factory
 * itself is a single instance held in a nested class, which the JVM initializes only when
 * getInstance first touches it.
 */
package app.sync;

import dagger.internal.Factory;

public final class SyncSingletonFactory implements Factory<CleanUpManager> {

    private static final class InstanceHolder {
        private static final SyncSingletonFactory INSTANCE = new SyncSingletonFactory();

        static SyncSingletonFactory instance() {
            return INSTANCE;
        }
    }

    public static SyncSingletonFactory getInstance() {
        return InstanceHolder.instance();
    }

    public static CleanUpManager newInstance() {
        return new CleanUpManager();
    }

    @Override
    public CleanUpManager get() {
        return newInstance();
    }
}
