/*
 * Produces a SeriesNavigationHandler around a DeeplinkUrlBuilder. Each get() fetches the builder
 * from the provider and constructs a new handler via newInstance, which callers may also use
 * directly with their own builder.
 */
package app.program.di;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class ProgramDataFactory implements Factory<SeriesNavigationHandler> {
  private final Provider<DeeplinkUrlBuilder> provider;

  public ProgramDataFactory(Provider<DeeplinkUrlBuilder> provider) {
    this.provider = provider;
  }

  public static ProgramDataFactory create(Provider<DeeplinkUrlBuilder> provider) {
    return new ProgramDataFactory(provider);
  }

  public static SeriesNavigationHandler newInstance(DeeplinkUrlBuilder linkBuilderProvider) {
    return new SeriesNavigationHandler(linkBuilderProvider);
  }

  @Override
  public SeriesNavigationHandler get() {
    return newInstance(provider.get());
  }
}
