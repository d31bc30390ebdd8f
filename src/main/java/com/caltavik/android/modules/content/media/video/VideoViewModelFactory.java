/*
 * Adapts the app.content2 factory to VideoViewModel's nested factory interface, so callers that
 * depend on that interface get view models built from a SavedStateHandle without knowing the
 * delegate type.
 */
package com.caltavik.android.modules.content.media.video;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

/**
 * Shares its simple name with the app.content2.VideoViewModelFactory delegate, so the field's type must
 * stay package-qualified.
 */
public final class VideoViewModelFactory implements VideoViewModel.VideoViewModelFactory {
  private final app.content2.VideoViewModelFactory provider;

  VideoViewModelFactory(app.content2.VideoViewModelFactory provider) {
    this.provider = provider;
  }

  public static Provider<VideoViewModel.VideoViewModelFactory> create(
      app.content2.VideoViewModelFactory provider) {
    // Wraps a single adapter in a Provider, so every get() hands back that same instance rather
    // than a new one.
    return InstanceFactory.create(new VideoViewModelFactory(provider));
  }

  @Override
  public VideoViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
