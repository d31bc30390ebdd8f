/*
 * Lets Dagger hand out one shared EmailTaskEditorViewModel.Factory backed by the assisted factory
 * from the attachment package. create wraps a single adapter, and each later createViewModel call
 * delegates to that same builder with its own handle.
 */
package com.caltavik.android.modules.mission.emailandtask;

import androidx.lifecycle.SavedStateHandle;

import attachment.EmailTaskEditorViewModelAssistedFactory;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

/**
 * Implements EmailTaskEditorViewModel.Factory, the type EmailTaskEditorFragmentFactory
 * injects. createViewModel forwards the handle to the builder's create method.
 */
public final class EmailTaskEditorViewModelFactory implements EmailTaskEditorViewModel.Factory {
  private final EmailTaskEditorViewModelAssistedFactory viewModelBuilder;

  /**
   * Package-private, so code outside this package gets an adapter only through create.
   */
  EmailTaskEditorViewModelFactory(EmailTaskEditorViewModelAssistedFactory viewModelBuilder) {
    this.viewModelBuilder = viewModelBuilder;
  }

  /**
   * The returned Provider gives back the same adapter on every get, because InstanceFactory holds
   * exactly one instance.
   */
  public static Provider<EmailTaskEditorViewModel.Factory> create(
      EmailTaskEditorViewModelAssistedFactory viewModelBuilder) {
    return InstanceFactory.create(new EmailTaskEditorViewModelFactory(viewModelBuilder));
  }

  @Override
  public EmailTaskEditorViewModel createViewModel(SavedStateHandle handle) {
    return viewModelBuilder.create(handle);
  }
}
