/*
 * Dagger factory for the dependency-free AnnouncementNavigationHandler; getInstance hands out one
 * shared factory, but every get or newInstance call makes a new handler.
 */
package app.factory.notification;

import dagger.internal.Factory;

public final class TagRepositoryFactory implements Factory<AnnouncementNavigationHandler> {

    @Override
    public AnnouncementNavigationHandler get() {
        return newInstance();
    }

    public static TagRepositoryFactory getInstance() {
        return SingletonHolder.instance();
    }

    public static AnnouncementNavigationHandler newInstance() {
        return new AnnouncementNavigationHandler();
    }

    private static final class SingletonHolder {
        private static final TagRepositoryFactory INSTANCE = new TagRepositoryFactory();

        static TagRepositoryFactory instance() {
            return INSTANCE;
        }
    }
}
