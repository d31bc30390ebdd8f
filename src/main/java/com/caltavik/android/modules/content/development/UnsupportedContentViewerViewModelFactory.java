/*
 * Adapts contentviewer's factory of the same simple name to
 * UnsupportedContentViewerViewModel.Factory, and createViewModel forwards the SavedStateHandle to
 * the delegate's get unchanged. createProvider wraps a single adapter in an InstanceFactory, so
 * each get on the returned Provider yields that same adapter.
 */
package com.caltavik.android.modules.content.development;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UnsupportedContentViewerViewModelFactory implements UnsupportedContentViewerViewModel.Factory {
  /**
   * Written with its package-qualified name because it shares this class's simple name.
   */
  private final contentviewer.UnsupportedContentViewerViewModelFactory repository;

  UnsupportedContentViewerViewModelFactory(contentviewer.UnsupportedContentViewerViewModelFactory unsupportedContentViewerViewModelFactory) {
    this.repository = unsupportedContentViewerViewModelFactory;
  }

  public static Provider<UnsupportedContentViewerViewModel.Factory> createProvider(contentviewer.UnsupportedContentViewerViewModelFactory unsupportedContentViewerViewModelFactory) {
    return InstanceFactory.create(new UnsupportedContentViewerViewModelFactory(unsupportedContentViewerViewModelFactory));
  }

  @Override
  public UnsupportedContentViewerViewModel createViewModel(SavedStateHandle handle) {
    return this.repository.get(handle);
  }
}
