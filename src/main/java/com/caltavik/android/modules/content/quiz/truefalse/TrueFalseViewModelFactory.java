package com.caltavik.android.modules.content.quiz.truefalse;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

/**
 * The delegate assessment.TrueFalseViewModelFactory differs from this class only by package, so
 * keep the qualifier.
 */
public final class TrueFalseViewModelFactory implements TrueFalseViewModel.Factory {
  private final assessment.TrueFalseViewModelFactory provider;

  TrueFalseViewModelFactory(assessment.TrueFalseViewModelFactory provider) {
    this.provider = provider;
  }

  /**
   * Every get() on the result returns this one adapter.
   */
  public static Provider<TrueFalseViewModel.Factory> create(
      assessment.TrueFalseViewModelFactory provider) {
    return InstanceFactory.create(new TrueFalseViewModelFactory(provider));
  }

  @Override
  public TrueFalseViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
