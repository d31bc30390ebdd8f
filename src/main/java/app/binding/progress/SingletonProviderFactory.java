/*
 * Hands out OfflineAssetsNavigationHandler objects, which need no dependencies. create shares one
 * factory, while get builds a new handler on each call.
 */
package app.binding.progress;

import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory<OfflineAssetsNavigationHandler> {
    public static SingletonProviderFactory create() {
        return InstanceHolder.instance;
    }

    public static OfflineAssetsNavigationHandler newInstance() {
        return new OfflineAssetsNavigationHandler();
    }

    @Override
    public OfflineAssetsNavigationHandler get() {
        return newInstance();
    }

    /**
     * The JVM initializes this holder only on the first create call, so the shared factory is
     * built lazily and thread-safely without any locking.
     */
    private static final class InstanceHolder {
        private static final SingletonProviderFactory instance = new SingletonProviderFactory();
    }
}
