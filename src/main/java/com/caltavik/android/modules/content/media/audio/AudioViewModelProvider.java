/*
 * Adapts an AudioViewModel_Factory to the AudioViewModel.AudioViewModelFactory interface, passing
 * each SavedStateHandle through to the wrapped factory's get.
 */
package com.caltavik.android.modules.content.media.audio;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import audio.AudioViewModel_Factory;

public final class AudioViewModelProvider implements AudioViewModel.AudioViewModelFactory {
  private final AudioViewModel_Factory factory;

  AudioViewModelProvider(AudioViewModel_Factory vmFactory) {
    this.factory = vmFactory;
  }

  public static javax.inject.Provider<AudioViewModel.AudioViewModelFactory> create(
      AudioViewModel_Factory vmFactory) {
    // The adapter is built once here, and the returned Provider hands out that same instance on
    // every get().
    return InstanceFactory.create(new AudioViewModelProvider(vmFactory));
  }

  @Override
  public AudioViewModel createViewModel(SavedStateHandle handle) {
    return factory.get(handle);
  }

}
