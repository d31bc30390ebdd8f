/*
 * Dagger Factory whose get reads a ResourceProvider from its single provider and passes it to
 * newInstance, which returns a new FilterSheetLauncher. FilterSheetLauncher is the type produced,
 * as the Factory type argument shows.
 */
package app.search;

import dagger.internal.Factory;

import app.util2.ResourceProvider;

import javax.inject.Provider;

public final class ModelFactory implements Factory<FilterSheetLauncher> {
  private final Provider<ResourceProvider> resourceProviderProvider;

  public ModelFactory(Provider<ResourceProvider> resourceProviderProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static ModelFactory create(Provider<ResourceProvider> resourceProviderProvider) {
    return new ModelFactory(resourceProviderProvider);
  }

  /**
   * Static path for callers that already hold a ResourceProvider.
   */
  public static FilterSheetLauncher newInstance(ResourceProvider resourceProvider) {
    return new FilterSheetLauncher(resourceProvider);
  }

  @Override
  public FilterSheetLauncher get() {
    return newInstance(resourceProviderProvider.get());
  }
}
