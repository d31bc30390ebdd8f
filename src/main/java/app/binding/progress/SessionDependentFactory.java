/*
 * Supplies OfflineHubsNavigationHandler objects through the dagger Factory interface. get pulls a
 * DeeplinkUrlBuilder from the stored provider at call time and passes it to newInstance, which
 * builds a new handler each time.
 */
package app.binding.progress;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class SessionDependentFactory implements Factory<OfflineHubsNavigationHandler> {
    private final Provider<DeeplinkUrlBuilder> sessionProvider;

    public SessionDependentFactory(Provider<DeeplinkUrlBuilder> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static SessionDependentFactory create(Provider<DeeplinkUrlBuilder> sessionProvider) {
        return new SessionDependentFactory(sessionProvider);
    }

    /**
     * Builds a handler from a DeeplinkUrlBuilder the caller already holds, without going through a
     * provider.
     */
    public static OfflineHubsNavigationHandler newInstance(DeeplinkUrlBuilder session) {
        return new OfflineHubsNavigationHandler(session);
    }

    @Override
    public OfflineHubsNavigationHandler get() {
        return newInstance(sessionProvider.get());
    }
}
