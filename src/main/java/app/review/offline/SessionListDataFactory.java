/*
 * Builds the app.review.offline ReviewNavigationHandler from a DeeplinkUrlBuilder;
 * MissionSessionsListFragmentFactory takes a provider of this same type. Each get() fetches the
 * builder and constructs a new handler through newInstance.
 */
package app.review.offline;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class SessionListDataFactory implements Factory<ReviewNavigationHandler> {
  private final Provider<DeeplinkUrlBuilder> provider;

  public SessionListDataFactory(Provider<DeeplinkUrlBuilder> provider) {
    this.provider = provider;
  }

  public static SessionListDataFactory create(Provider<DeeplinkUrlBuilder> provider) {
    return new SessionListDataFactory(provider);
  }

  public static ReviewNavigationHandler newInstance(DeeplinkUrlBuilder deeplinkUrlBuilder) {
    return new ReviewNavigationHandler(deeplinkUrlBuilder);
  }

  @Override
  public ReviewNavigationHandler get() {
    return newInstance(provider.get());
  }
}
