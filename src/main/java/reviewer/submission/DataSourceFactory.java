/*
 * Supplies ReviewNavigationHandler objects through the dagger Factory interface. get draws a
 * DeeplinkUrlBuilder from the stored provider at call time, and newInstance builds a new handler
 * around it.
 */
package reviewer.submission;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<ReviewNavigationHandler> {
    private final Provider<DeeplinkUrlBuilder> sessionProvider;

    public DataSourceFactory(Provider<DeeplinkUrlBuilder> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static DataSourceFactory create(Provider<DeeplinkUrlBuilder> sessionProvider) {
        return new DataSourceFactory(sessionProvider);
    }

    /**
     * Lets callers that already hold a DeeplinkUrlBuilder build a handler without going through
     * the provider.
     */
    public static ReviewNavigationHandler newInstance(DeeplinkUrlBuilder session) {
        return new ReviewNavigationHandler(session);
    }

    @Override
    public ReviewNavigationHandler get() {
        return newInstance(sessionProvider.get());
    }
}
