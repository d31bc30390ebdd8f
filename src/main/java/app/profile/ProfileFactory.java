/*
 * Dagger factory that gives a new ProfileNavigator on every get(), built around the
 * DeeplinkUrlBuilder the stored provider returns; newInstance builds one from a builder already at
 * hand.
 */
package app.profile;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<ProfileNavigator> {
    private final Provider<DeeplinkUrlBuilder> repositoryProvider;

    /**
     * The provider is stored untouched and queried only inside get().
     */
    public ProfileFactory(Provider<DeeplinkUrlBuilder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ProfileFactory create(Provider<DeeplinkUrlBuilder> repositoryProvider) {
        return new ProfileFactory(repositoryProvider);
    }

    public static ProfileNavigator newInstance(DeeplinkUrlBuilder deeplinkUrlBuilder) {
        return new ProfileNavigator(deeplinkUrlBuilder);
    }

    @Override
    public ProfileNavigator get() {
        return newInstance(this.repositoryProvider.get());
    }
}
