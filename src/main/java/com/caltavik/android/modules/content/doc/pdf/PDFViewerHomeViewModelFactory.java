/*
 * Routes PDFViewerHomeViewModel.Factory's create to the same-named factory in app.pdf, passing the
 * SavedStateHandle unchanged to its get. createProvider returns an InstanceFactory holding one
 * adapter, so every get on that Provider yields the same object.
 */
package com.caltavik.android.modules.content.doc.pdf;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PDFViewerHomeViewModelFactory implements PDFViewerHomeViewModel.Factory {
  private final app.pdf.PDFViewerHomeViewModelFactory repository;

  PDFViewerHomeViewModelFactory(app.pdf.PDFViewerHomeViewModelFactory pDFViewerHomeViewModelFactory) {
    this.repository = pDFViewerHomeViewModelFactory;
  }

  public static Provider<PDFViewerHomeViewModel.Factory> createProvider(app.pdf.PDFViewerHomeViewModelFactory pDFViewerHomeViewModelFactory) {
    return InstanceFactory.create(new PDFViewerHomeViewModelFactory(pDFViewerHomeViewModelFactory));
  }

  @Override
  public PDFViewerHomeViewModel create(SavedStateHandle handle) {
    return this.repository.get(handle);
  }
}
