/*
 * Adapts the app.content.label factory to LabelViewModel.Factory, whose method is create rather
 * than createViewModel, by forwarding each SavedStateHandle to the delegate's createViewModel.
 */
package com.caltavik.android.modules.content.quiz.label;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class LabelViewModelFactory implements LabelViewModel.Factory {
  /**
   * Fully qualified because the delegate shares this class's simple name, so an import would
   * clash.
   */
  private final app.content.label.LabelViewModelFactory provider;

  LabelViewModelFactory(app.content.label.LabelViewModelFactory provider) {
    this.provider = provider;
  }

  public static Provider<LabelViewModel.Factory> create(
      app.content.label.LabelViewModelFactory provider) {
    return InstanceFactory.create(new LabelViewModelFactory(provider));
  }

  @Override
  public LabelViewModel create(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
