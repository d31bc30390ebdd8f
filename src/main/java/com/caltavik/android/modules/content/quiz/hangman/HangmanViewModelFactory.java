/*
 * Adapts a ContentState to HangmanViewModel.Factory, turning each SavedStateHandle into a
 * HangmanViewModel by handing it straight to that delegate.
 */
package com.caltavik.android.modules.content.quiz.hangman;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import hangman.ContentState;

import javax.inject.Provider;

public final class HangmanViewModelFactory implements HangmanViewModel.Factory {
  private final ContentState provider;

  HangmanViewModelFactory(ContentState provider) {
    this.provider = provider;
  }

  public static Provider<HangmanViewModel.Factory> create(ContentState provider) {
    // The constructor is package-private, so code outside this package gets the adapter only
    // through this Provider, which returns one shared instance.
    return InstanceFactory.create(new HangmanViewModelFactory(provider));
  }

  @Override
  public HangmanViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
