/*
 * Adapts an AuthenticationHelper to TextViewerViewModel.TextViewerViewModelFactory, so a
 * TextViewerViewModel is obtained by passing a SavedStateHandle to that delegate's
 * createViewModel.
 */
package com.caltavik.android.modules.content.text;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import textviewer.AuthenticationHelper;

import javax.inject.Provider;

public final class TextViewerViewModelFactory implements TextViewerViewModel.TextViewerViewModelFactory {
  private final AuthenticationHelper provider;

  TextViewerViewModelFactory(AuthenticationHelper provider) {
    this.provider = provider;
  }

  public static Provider<TextViewerViewModel.TextViewerViewModelFactory> create(
      AuthenticationHelper provider) {
    // The returned Provider always hands out this one adapter. The constructor is package-private,
    // so code outside the package reaches the adapter only through here.
    return InstanceFactory.create(new TextViewerViewModelFactory(provider));
  }

  @Override
  public TextViewerViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
