/*
 * Bridges ScoreBreakDownViewModel.Factory to the contentplayer delegate: createViewModel passes
 * the SavedStateHandle through to the delegate's get and returns its view model unchanged.
 * createProvider wraps one adapter in an InstanceFactory, so the returned Provider always yields
 * that same adapter.
 */
package com.caltavik.android.modules.content.detail.fragment.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScoreBreakDownViewModelFactory implements ScoreBreakDownViewModel.Factory {
  private final contentplayer.ScoreBreakDownViewModelFactory repository;

  ScoreBreakDownViewModelFactory(contentplayer.ScoreBreakDownViewModelFactory scoreBreakDownViewModelFactory) {
    this.repository = scoreBreakDownViewModelFactory;
  }

  public static Provider<ScoreBreakDownViewModel.Factory> createProvider(contentplayer.ScoreBreakDownViewModelFactory scoreBreakDownViewModelFactory) {
    return InstanceFactory.create(new ScoreBreakDownViewModelFactory(scoreBreakDownViewModelFactory));
  }

  @Override
  public ScoreBreakDownViewModel createViewModel(SavedStateHandle handle) {
    return this.repository.get(handle);
  }
}
