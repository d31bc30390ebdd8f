/*
 * Supplies QuaraNexRouterImpl objects as a dagger Factory that needs no dependencies. The factory
 * itself is one shared instance, created when the nested holder class is initialised on the first
 * create() call. Every get(), by contrast, builds a new QuaraNexRouterImpl.
 */
package app.quaranex;

import dagger.internal.Factory;

public final class ScreenModelFactory implements Factory<QuaraNexRouterImpl> {
    private static final class SingletonHolder {
        private static final ScreenModelFactory INSTANCE = new ScreenModelFactory();

        static ScreenModelFactory create() {
            return INSTANCE;
        }
    }

    public static ScreenModelFactory create() {
        return SingletonHolder.create();
    }

    public static QuaraNexRouterImpl newInstance() {
        return new QuaraNexRouterImpl();
    }

    @Override
    public QuaraNexRouterImpl get() {
        return newInstance();
    }
}
