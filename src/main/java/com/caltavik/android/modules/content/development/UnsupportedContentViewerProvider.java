/*
 * Implements Factory for NoSupportedContentViewFactory and builds it by passing the
 * UnsupportedContentViewerViewModel.Factory from its single Provider to newInstance. The provider
 * is consulted only inside get, and each get call constructs a new NoSupportedContentViewFactory.
 */
package com.caltavik.android.modules.content.development;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsupportedContentViewerProvider implements Factory<NoSupportedContentViewFactory> {
  private final Provider<UnsupportedContentViewerViewModel.Factory> viewModelFactoryProvider;

  public UnsupportedContentViewerProvider(Provider<UnsupportedContentViewerViewModel.Factory> provider) {
    this.viewModelFactoryProvider = provider;
  }

  public static UnsupportedContentViewerProvider create(Provider<UnsupportedContentViewerViewModel.Factory> provider) {
    return new UnsupportedContentViewerProvider(provider);
  }

  public static NoSupportedContentViewFactory newInstance(UnsupportedContentViewerViewModel.Factory factory) {
    return new NoSupportedContentViewFactory(factory);
  }

  @Override // javax.inject.Provider
  public NoSupportedContentViewFactory get() {
    return newInstance(this.viewModelFactoryProvider.get());
  }
}
