/*
 * Bridges PDFResponsiveViewModel.Factory to the app.pdf factory with the same simple name: create
 * passes the SavedStateHandle to the delegate's get and returns its view model. createProvider
 * wraps one adapter in an InstanceFactory, so the Provider always returns that one instance.
 */
package com.caltavik.android.modules.content.doc.pdf;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PDFResponsiveViewModelFactory implements PDFResponsiveViewModel.Factory {
  private final app.pdf.PDFResponsiveViewModelFactory repository;

  PDFResponsiveViewModelFactory(app.pdf.PDFResponsiveViewModelFactory pDFResponsiveViewModelFactory) {
    this.repository = pDFResponsiveViewModelFactory;
  }

  public static Provider<PDFResponsiveViewModel.Factory> createProvider(app.pdf.PDFResponsiveViewModelFactory pDFResponsiveViewModelFactory) {
    return InstanceFactory.create(new PDFResponsiveViewModelFactory(pDFResponsiveViewModelFactory));
  }

  @Override
  public PDFResponsiveViewModel create(SavedStateHandle handle) {
    return this.repository.get(handle);
  }
}
