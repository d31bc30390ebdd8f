package app.content.view;

import dagger.internal.Factory;

import app.content.routing.WelbeTraApi;

import javax.inject.Provider;

/**
 * Builds a new MissingMediaCleaner on every get(), asking the provider for its WelbeTraApi
 * each time.
 */
public final class PresenterFactory implements Factory<MissingMediaCleaner> {
  private final Provider<WelbeTraApi> welbeTraApiProvider;

  public PresenterFactory(Provider<WelbeTraApi> welbeTraApiProvider) {
    this.welbeTraApiProvider = welbeTraApiProvider;
  }

  @Override
  public MissingMediaCleaner get() {
    return newInstance(welbeTraApiProvider.get());
  }

  public static PresenterFactory create(Provider<WelbeTraApi> welbeTraApiProvider) {
    return new PresenterFactory(welbeTraApiProvider);
  }

  /**
   * Lets callers that already hold a WelbeTraApi skip the provider.
   */
  public static MissingMediaCleaner newInstance(WelbeTraApi welbeTraApi) {
    return new MissingMediaCleaner(welbeTraApi);
  }
}
