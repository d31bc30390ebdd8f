/*
 * Supplies DeeplinkNavigationHandler objects as a dagger Factory, each built around one
 * DeeplinkUrlBuilder from the single provider. create wraps a provider in a factory, and
 * newInstance builds a handler from a plain value.
 */
package app.entity;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

public final class DataSourceFactory implements Factory<DeeplinkNavigationHandler> {
  private final javax.inject.Provider<DeeplinkUrlBuilder> contentRepositoryProvider;

  public DataSourceFactory(javax.inject.Provider<DeeplinkUrlBuilder> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static DataSourceFactory create(
      javax.inject.Provider<DeeplinkUrlBuilder> contentRepositoryProvider) {
    return new DataSourceFactory(contentRepositoryProvider);
  }

  public static DeeplinkNavigationHandler newInstance(DeeplinkUrlBuilder contentRepository) {
    return new DeeplinkNavigationHandler(contentRepository);
  }

  /**
   * Each call gives a new handler, built around whatever builder instance the provider returns at
   * that moment.
   */
  @Override
  public DeeplinkNavigationHandler get() {
    return newInstance(contentRepositoryProvider.get());
  }
}
