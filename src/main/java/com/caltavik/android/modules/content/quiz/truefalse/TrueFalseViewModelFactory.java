/*
 * Adapts the app.assessment factory to TrueFalseViewModel.Factory, forwarding the SavedStateHandle
 * from the interface's create method to the delegate's createViewModel.
 */
package com.caltavik.android.modules.content.quiz.truefalse;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class TrueFalseViewModelFactory implements TrueFalseViewModel.Factory {
  /**
   * Package-qualified since the delegate has this class's simple name.
   */
  private final app.assessment.TrueFalseViewModelFactory provider;

  TrueFalseViewModelFactory(app.assessment.TrueFalseViewModelFactory provider) {
    this.provider = provider;
  }

  public static Provider<TrueFalseViewModel.Factory> create(
      app.assessment.TrueFalseViewModelFactory provider) {
    return InstanceFactory.create(new TrueFalseViewModelFactory(provider));
  }

  @Override
  public TrueFalseViewModel create(SavedStateHandle savedStateHandle) {
    // Nothing is checked or cached here.
    return this.provider.createViewModel(savedStateHandle);
  }
}
