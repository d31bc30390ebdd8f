package com.caltavik.android.modules.content.media.audio;

import a50.e_2;

import androidx.lifecycle.m0_2;

import audio.AudioViewModel_Factory;

/**
 * Adapts AudioViewModel_Factory to the AudioViewModelFactory interface. Each handle yields one
 * view model.
 */
public final class AudioViewModelProvider implements AudioViewModel.AudioViewModelFactory {
  private final AudioViewModel_Factory factory;

  AudioViewModelProvider(AudioViewModel_Factory vmFactory) {
    this.factory = vmFactory;
  }

  public static k80.a_2<AudioViewModel.AudioViewModelFactory> create(
      AudioViewModel_Factory vmFactory) {
    // Each call builds a new provider and hands it to e_2.a.
    return e_2.a(new AudioViewModelProvider(vmFactory));
  }

  @Override
  public AudioViewModel createViewModel(m0_2 handle) {
    return factory.get(handle);
  }

}
