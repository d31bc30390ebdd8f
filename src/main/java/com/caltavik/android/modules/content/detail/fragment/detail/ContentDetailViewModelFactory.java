/*
 * Adapts the app.contentplayer factory of the same simple name to ContentDetailViewModel.Factory,
 * forwarding each create call to that factory's get.
 */
package com.caltavik.android.modules.content.detail.fragment.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ContentDetailViewModelFactory implements ContentDetailViewModel.Factory {
  /**
   * Written with its package-qualified name because it shares this class's simple name.
   */
  private final app.contentplayer.ContentDetailViewModelFactory repository;

  ContentDetailViewModelFactory(app.contentplayer.ContentDetailViewModelFactory contentDetailViewModelFactory) {
    this.repository = contentDetailViewModelFactory;
  }

  /**
   * Wraps a single adapter in an InstanceFactory, so every get on the returned Provider yields
   * that same adapter.
   */
  public static Provider<ContentDetailViewModel.Factory> createProvider(app.contentplayer.ContentDetailViewModelFactory contentDetailViewModelFactory) {
    return InstanceFactory.create(new ContentDetailViewModelFactory(contentDetailViewModelFactory));
  }

  @Override
  public ContentDetailViewModel create(SavedStateHandle handle) {
    return this.repository.get(handle);
  }
}
