/*
 * Dagger factory for NotificationHelper, built from a ResourceProvider, a DeeplinkUrlBuilder and
 * the session store. get resolves all three providers on each call and passes them to newInstance,
 * so each call constructs a new helper.
 */
package app.factory.notification;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

import app.session.AppSessionStore;

public final class ProgressRepositoryFactory implements Factory<NotificationHelper> {

    private final Provider<app.util2.ResourceProvider> userProvider;

    private final Provider<DeeplinkUrlBuilder> dataProvider;

    private final Provider<AppSessionStore> contextProvider;

    public ProgressRepositoryFactory(Provider<app.util2.ResourceProvider> userProvider,
            Provider<DeeplinkUrlBuilder> dataProvider,
            Provider<AppSessionStore> contextProvider) {
        this.userProvider = userProvider;
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationHelper get() {
        return newInstance(userProvider.get(), dataProvider.get(), contextProvider.get());
    }

    public static ProgressRepositoryFactory create(Provider<app.util2.ResourceProvider> userProvider,
            Provider<DeeplinkUrlBuilder> dataProvider, Provider<AppSessionStore> contextProvider) {
        return new ProgressRepositoryFactory(userProvider, dataProvider, contextProvider);
    }

    /**
     * Static entry for callers already holding the three dependencies; the argument order matches
     * the NotificationHelper constructor.
     */
    public static NotificationHelper newInstance(app.util2.ResourceProvider userProvider,
            DeeplinkUrlBuilder dataProvider, AppSessionStore contextProvider) {
        return new NotificationHelper(userProvider, dataProvider, contextProvider);
    }
}
