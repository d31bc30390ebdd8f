/*
 * Dagger factory with no inputs that creates a new SyncExecutorProvider on each get(). The
 * factory's own instance sits in a nested holder class that the JVM initializes lazily on the
 * first getInstance call.
 */
package app.sync;

import dagger.internal.Factory;

public final class SyncStateFactory implements Factory<SyncExecutorProvider> {

    private static final class InstanceHolder {
        private static final SyncStateFactory INSTANCE = new SyncStateFactory();

        static SyncStateFactory instance() {
            return INSTANCE;
        }
    }

    public static SyncStateFactory getInstance() {
        return InstanceHolder.instance();
    }

    public static SyncExecutorProvider newInstance() {
        return new SyncExecutorProvider();
    }

    @Override
    public SyncExecutorProvider get() {
        return newInstance();
    }
}
