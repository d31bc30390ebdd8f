/*
 * Adapts a MediaEmbedEvent to PollViewModel.ViewModelFactory: each SavedStateHandle passed in goes
 * unchanged to the delegate, which returns the PollViewModel.
 */
package com.caltavik.android.modules.content.quiz.poll;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import poll.MediaEmbedEvent;

public final class PollViewModelFactory implements PollViewModel.ViewModelFactory {
  private final MediaEmbedEvent provider;

  PollViewModelFactory(MediaEmbedEvent provider) {
    this.provider = provider;
  }

  public static Provider<PollViewModel.ViewModelFactory> create(MediaEmbedEvent provider) {
    // Callers outside this package must use this method, since the constructor is package-private.
    return InstanceFactory.create(new PollViewModelFactory(provider));
  }

  @Override
  public PollViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
