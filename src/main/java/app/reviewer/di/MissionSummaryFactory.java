/*
 * A Dagger factory that wraps the DeeplinkUrlBuilder from its provider in a new
 * DeeplinkNavigationHandler each time get is called.
 */
package app.reviewer.di;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class MissionSummaryFactory implements Factory<DeeplinkNavigationHandler> {

  private final Provider<DeeplinkUrlBuilder> sessionDataProvider;

  public MissionSummaryFactory(Provider<DeeplinkUrlBuilder> sessionDataProvider) {
    this.sessionDataProvider = sessionDataProvider;
  }

  public static MissionSummaryFactory create(Provider<DeeplinkUrlBuilder> sessionDataProvider) {
    return new MissionSummaryFactory(sessionDataProvider);
  }

  public static DeeplinkNavigationHandler createInstance(
      DeeplinkUrlBuilder sessionData) {
    return new DeeplinkNavigationHandler(sessionData);
  }

  @Override
  public DeeplinkNavigationHandler get() {
    // The provider is queried on every call, so the builder used matches whatever the binding
    // supplies at that moment.
    return createInstance(sessionDataProvider.get());
  }
}
