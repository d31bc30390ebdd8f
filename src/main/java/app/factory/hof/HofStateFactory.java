/*
 * Dagger factory for LeaderboardNavigationHandler, which takes no dependencies; the factory itself
 * is a lazily created singleton, while each get builds a new handler.
 */
package app.factory.hof;

import dagger.internal.Factory;

public final class HofStateFactory implements Factory<LeaderboardNavigationHandler> {

    @Override
    public LeaderboardNavigationHandler get() {
        return newInstance();
    }

    public static HofStateFactory getInstance() {
        return SingletonHolder.instance();
    }

    public static LeaderboardNavigationHandler newInstance() {
        return new LeaderboardNavigationHandler();
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialisation makes exactly one.
     */
    private static final class SingletonHolder {
        private static final HofStateFactory INSTANCE = new HofStateFactory();

        static HofStateFactory instance() {
            return INSTANCE;
        }
    }
}
