/*
 * Serves ScormPlayerViewViewModelFactory through the
 * ScormPlayerViewViewModel.ScormPlayerViewModelFactory interface, forwarding each SavedStateHandle
 * to its createViewModel.
 */
package com.caltavik.android.modules.content.media.scorm;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

public final class ScormPlayerViewViewModelProvider implements
        ScormPlayerViewViewModel.ScormPlayerViewModelFactory {
  private final ScormPlayerViewViewModelFactory factory;

  ScormPlayerViewViewModelProvider(ScormPlayerViewViewModelFactory vmFactory) {
    this.factory = vmFactory;
  }

  public static javax.inject.Provider<ScormPlayerViewViewModel.ScormPlayerViewModelFactory> create(
      ScormPlayerViewViewModelFactory vmFactory) {
    // InstanceFactory yields a Provider that returns this one adapter on every get(), so all
    // callers share the wrapped factory.
    return InstanceFactory.create(new ScormPlayerViewViewModelProvider(vmFactory));
  }

  @Override
  public ScormPlayerViewViewModel createViewModel(SavedStateHandle handle) {
    return factory.createViewModel(handle);
  }
}
