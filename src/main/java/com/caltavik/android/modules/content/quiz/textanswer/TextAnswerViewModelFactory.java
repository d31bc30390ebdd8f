/*
 * Adapts the app.di.quiz2 factory to TextAnswerViewModel.ViewModelFactory, mapping the interface's
 * create method onto the delegate's createViewModel for each SavedStateHandle.
 */
package com.caltavik.android.modules.content.quiz.textanswer;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class TextAnswerViewModelFactory implements TextAnswerViewModel.ViewModelFactory {
  /**
   * Package-qualified because the delegate's simple name matches this class's own name, so an
   * import would clash.
   */
  private final app.di.quiz2.TextAnswerViewModelFactory provider;

  TextAnswerViewModelFactory(app.di.quiz2.TextAnswerViewModelFactory provider) {
    this.provider = provider;
  }

  public static Provider<TextAnswerViewModel.ViewModelFactory> create(
      app.di.quiz2.TextAnswerViewModelFactory provider) {
    return InstanceFactory.create(new TextAnswerViewModelFactory(provider));
  }

  @Override
  public TextAnswerViewModel create(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
