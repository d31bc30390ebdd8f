/*
 * Dagger factory for FileNavigationHandler. create() returns one shared factory instance, while
 * get() and newUnit() build a new handler on every call. The shared instance sits in a nested
 * holder class, so it is created on first use.
 */
package app.files;

import dagger.internal.Factory;

public final class DefaultUnitFactory implements Factory<FileNavigationHandler> {
    @Override
    public FileNavigationHandler get() {
        return newUnit();
    }

    public static DefaultUnitFactory create() {
        return InstanceHolder.instance();
    }

    public static FileNavigationHandler newUnit() {
        return new FileNavigationHandler();
    }

    private static final class InstanceHolder {
        private static final DefaultUnitFactory INSTANCE = new DefaultUnitFactory();

        static DefaultUnitFactory instance() {
            return INSTANCE;
        }
    }
}
