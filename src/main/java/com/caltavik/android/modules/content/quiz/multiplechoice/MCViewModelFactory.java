/*
 * Adapts a LearnerFormEditBottomBinding to MCViewModel.ViewModelFactory, forwarding each
 * SavedStateHandle to its createViewModel so that MCViewModel instances are reached through the
 * interface.
 */
package com.caltavik.android.modules.content.quiz.multiplechoice;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import quizview.LearnerFormEditBottomBinding;

public final class MCViewModelFactory implements MCViewModel.ViewModelFactory {
  private final LearnerFormEditBottomBinding provider;

  MCViewModelFactory(LearnerFormEditBottomBinding provider) {
    this.provider = provider;
  }

  public static Provider<MCViewModel.ViewModelFactory> create(
      LearnerFormEditBottomBinding provider) {
    // One adapter is made per call to create, and every get() of the returned Provider then shares
    // it.
    return InstanceFactory.create(new MCViewModelFactory(provider));
  }

  @Override
  public MCViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
