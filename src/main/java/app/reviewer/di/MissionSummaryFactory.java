package app.reviewer.di;

import a50.d_2;

import app.error.state.DeeplinkUrlBuilder;

import k80.a_2;

/**
 * Builds a DeeplinkNavigationHandler from a DeeplinkUrlBuilder. The builder is fetched on each
 * get(), so every call yields a new handler.
 */
public final class MissionSummaryFactory implements d_2<DeeplinkNavigationHandler> {

  private final a_2<DeeplinkUrlBuilder> sessionDataProvider;

  public MissionSummaryFactory(a_2<DeeplinkUrlBuilder> sessionDataProvider) {
    this.sessionDataProvider = sessionDataProvider;
  }

  public static MissionSummaryFactory create(a_2<DeeplinkUrlBuilder> sessionDataProvider) {
    return new MissionSummaryFactory(sessionDataProvider);
  }

  public static DeeplinkNavigationHandler createInstance(
      DeeplinkUrlBuilder sessionData) {
    return new DeeplinkNavigationHandler(sessionData);
  }

  @Override
  public DeeplinkNavigationHandler get() {
    return createInstance(sessionDataProvider.get());
  }
}
