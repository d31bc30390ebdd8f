/*
 * Adapts a ContentComponent to the CatalogContentPlayerViewModel.Factory interface, so injection
 * code can ask for that interface and get a view model built from a SavedStateHandle.
 */
package com.caltavik.android.modules.content.media.syndicate;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import syndicate.ContentComponent;

import javax.inject.Provider;

public final class CatalogContentPlayerViewModelFactory implements CatalogContentPlayerViewModel.Factory {
  private final ContentComponent provider;

  CatalogContentPlayerViewModelFactory(ContentComponent provider) {
    this.provider = provider;
  }

  public static Provider<CatalogContentPlayerViewModel.Factory> create(ContentComponent provider) {
    return InstanceFactory.create(new CatalogContentPlayerViewModelFactory(provider));
  }

  @Override
  public CatalogContentPlayerViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // The handle is passed through unchanged, and the delegate alone decides how the view model is
    // built.
    return this.provider.createViewModel(savedStateHandle);
  }
}
