/*
 * Adapts an app.feedback3 TextFeedbackFactory to TextFeedbackViewModel.Factory, so a
 * TextFeedbackViewModel is built by handing the SavedStateHandle to that delegate.
 */
package com.caltavik.android.modules.content.quiz.textfeedback;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.feedback3.TextFeedbackFactory;

public final class TextFeedbackViewModelFactory implements TextFeedbackViewModel.Factory {
  private final TextFeedbackFactory provider;

  TextFeedbackViewModelFactory(TextFeedbackFactory provider) {
    this.provider = provider;
  }

  public static Provider<TextFeedbackViewModel.Factory> create(TextFeedbackFactory provider) {
    // Returns a Provider around one new adapter, and repeated get() calls on it yield that same
    // adapter.
    return InstanceFactory.create(new TextFeedbackViewModelFactory(provider));
  }

  @Override
  public TextFeedbackViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
