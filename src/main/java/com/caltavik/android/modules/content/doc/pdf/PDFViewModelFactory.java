/*
 * Forwards PDFViewModel.Factory's create call, with its SavedStateHandle, to the get of the
 * same-named app.pdf factory. createProvider exposes one shared adapter through a Provider backed
 * by an InstanceFactory.
 */
package com.caltavik.android.modules.content.doc.pdf;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PDFViewModelFactory implements PDFViewModel.Factory {
  private final app.pdf.PDFViewModelFactory repository;

  PDFViewModelFactory(app.pdf.PDFViewModelFactory pDFViewModelFactory) {
    this.repository = pDFViewModelFactory;
  }

  public static Provider<PDFViewModel.Factory> createProvider(app.pdf.PDFViewModelFactory pDFViewModelFactory) {
    return InstanceFactory.create(new PDFViewModelFactory(pDFViewModelFactory));
  }

  @Override
  public PDFViewModel create(SavedStateHandle handle) {
    return this.repository.get(handle);
  }
}
