/*
 * Adapts DocumentListFactory to SupportedDocumentViewModel.Factory: createViewModel hands the
 * SavedStateHandle to the delegate's get and returns its result. createProvider wraps one adapter
 * in an InstanceFactory, so the returned Provider always gives back that single instance.
 */
package com.caltavik.android.modules.content.detail.fragment.supporteddocument;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import document.DocumentListFactory;

import javax.inject.Provider;

public final class SupportedDocumentViewModelFactory implements SupportedDocumentViewModel.Factory {
  private final DocumentListFactory repository;

  SupportedDocumentViewModelFactory(DocumentListFactory documentListFactory) {
    this.repository = documentListFactory;
  }

  public static Provider<SupportedDocumentViewModel.Factory> createProvider(DocumentListFactory documentListFactory) {
    return InstanceFactory.create(new SupportedDocumentViewModelFactory(documentListFactory));
  }

  @Override
  public SupportedDocumentViewModel createViewModel(SavedStateHandle handle) {
    return this.repository.get(handle);
  }
}
