/*
 * Supplies AssetNavigationHandler objects as a Dagger Factory. getInstance returns one shared
 * factory, created lazily in the holder class on first use, while get and createEntity build a new
 * handler on every call.
 */
package app.asset;

import dagger.internal.Factory;

public final class SingletonEntityFactory implements Factory<AssetNavigationHandler> {
    public static SingletonEntityFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static AssetNavigationHandler createEntity() {
        return new AssetNavigationHandler();
    }

    @Override
    public AssetNavigationHandler get() {
        return createEntity();
    }

    private static final class SingletonHolder {
        private static final SingletonEntityFactory INSTANCE = new SingletonEntityFactory();

        static SingletonEntityFactory getInstance() {
            return INSTANCE;
        }
    }
}
