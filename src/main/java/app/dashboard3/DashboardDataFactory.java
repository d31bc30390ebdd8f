/*
 * Dagger factory that builds a DeeplinkNavigationHandler from a DeeplinkUrlBuilder provider. get
 * asks the provider for a builder on every call and constructs a new handler through newInstance,
 * which callers holding a builder can also call directly.
 */
package app.dashboard3;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class DashboardDataFactory implements Factory<DeeplinkNavigationHandler> {

    private final Provider<DeeplinkUrlBuilder> provider;

    public DashboardDataFactory(Provider<DeeplinkUrlBuilder> provider) {
        this.provider = provider;
    }

    @Override
    public DeeplinkNavigationHandler get() {
        return newInstance(provider.get());
    }

    public static DashboardDataFactory create(Provider<DeeplinkUrlBuilder> provider) {
        return new DashboardDataFactory(provider);
    }

    public static DeeplinkNavigationHandler newInstance(DeeplinkUrlBuilder provider) {
        return new DeeplinkNavigationHandler(provider);
    }
}
