/*
 * Assembles a HandoutViewFactory from eight view-model factories: video, audio, embedded view,
 * image viewer, handout, PDF, text viewer and the unsupported-content fallback. Each factory sits
 * behind its own javax.inject.Provider, so nothing is resolved when this object is built. The
 * static create method is the entry point. get then resolves all eight providers and passes the
 * results to newInstance, which calls the HandoutViewFactory constructor. The same eight-type
 * order runs through the fields, the constructor, create and newInstance, so adding or removing a
 * content type means editing every one of them.
 */
package com.caltavik.android.modules.content.handout;

import dagger.internal.Factory;

import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel;
import com.caltavik.android.modules.content.doc.pdf.PDFViewModel;
import com.caltavik.android.modules.content.media.audio.AudioViewModel;
import com.caltavik.android.modules.content.media.embded.EmbeddedViewViewModel;
import com.caltavik.android.modules.content.media.image.ImageViewerViewModel;
import com.caltavik.android.modules.content.media.video.VideoViewModel;
import com.caltavik.android.modules.content.text.TextViewerViewModel;

public final class HandoutContentViewModelFactory implements Factory<HandoutViewFactory> {
  /**
   * Each field holds a Provider rather than the factory itself, so resolution is deferred to get
   * and repeated on each call.
   */
  private final javax.inject.Provider<VideoViewModel.VideoViewModelFactory> videoProvider;

  private final javax.inject.Provider<AudioViewModel.AudioViewModelFactory> audioProvider;

  private final javax.inject.Provider<EmbeddedViewViewModel.EmbeddedViewModelFactory> embeddedViewProvider;

  private final javax.inject.Provider<ImageViewerViewModel.ImageViewerViewModelFactory> imageViewerProvider;

  private final javax.inject.Provider<HandoutViewModel.HandoutViewModelFactory> handoutProvider;

  private final javax.inject.Provider<PDFViewModel.Factory> pdfProvider;

  private final javax.inject.Provider<TextViewerViewModel.TextViewerViewModelFactory> textViewerProvider;

  private final javax.inject.Provider<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider;

  /**
   * Only stores the providers and calls none of them, so an exception from a provider surfaces
   * later, in get.
   */
  public HandoutContentViewModelFactory(
      javax.inject.Provider<VideoViewModel.VideoViewModelFactory> videoProvider,
      javax.inject.Provider<AudioViewModel.AudioViewModelFactory> audioProvider,
      javax.inject.Provider<EmbeddedViewViewModel.EmbeddedViewModelFactory> embeddedViewProvider,
      javax.inject.Provider<ImageViewerViewModel.ImageViewerViewModelFactory> imageViewerProvider,
      javax.inject.Provider<HandoutViewModel.HandoutViewModelFactory> handoutProvider,
      javax.inject.Provider<PDFViewModel.Factory> pdfProvider,
      javax.inject.Provider<TextViewerViewModel.TextViewerViewModelFactory> textViewerProvider,
      javax.inject.Provider<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider) {
    this.videoProvider = videoProvider;
    this.audioProvider = audioProvider;
    this.embeddedViewProvider = embeddedViewProvider;
    this.imageViewerProvider = imageViewerProvider;
    this.handoutProvider = handoutProvider;
    this.pdfProvider = pdfProvider;
    this.textViewerProvider = textViewerProvider;
    this.unsupportedContentProvider = unsupportedContentProvider;
  }

  @Override
  public HandoutViewFactory get() {
    // All eight providers are resolved on every call, even though a given screen may use only one
    // of the factories. Each call returns a new HandoutViewFactory.
    return newInstance(videoProvider.get(), audioProvider.get(), embeddedViewProvider.get(), imageViewerProvider.get(), handoutProvider.get(), pdfProvider.get(), textViewerProvider.get(), unsupportedContentProvider.get());
  }

  /**
   * Every parameter has a distinct Provider type, so swapping two arguments fails to compile
   * instead of wiring the wrong factory to a content type.
   */
  public static HandoutContentViewModelFactory create(
      javax.inject.Provider<VideoViewModel.VideoViewModelFactory> videoProvider,
      javax.inject.Provider<AudioViewModel.AudioViewModelFactory> audioProvider,
      javax.inject.Provider<EmbeddedViewViewModel.EmbeddedViewModelFactory> embeddedViewProvider,
      javax.inject.Provider<ImageViewerViewModel.ImageViewerViewModelFactory> imageViewerProvider,
      javax.inject.Provider<HandoutViewModel.HandoutViewModelFactory> handoutProvider,
      javax.inject.Provider<PDFViewModel.Factory> pdfProvider,
      javax.inject.Provider<TextViewerViewModel.TextViewerViewModelFactory> textViewerProvider,
      javax.inject.Provider<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider) {
    return new HandoutContentViewModelFactory(videoProvider, audioProvider, embeddedViewProvider, imageViewerProvider, handoutProvider, pdfProvider, textViewerProvider, unsupportedContentProvider);
  }

  /**
   * Lets callers that already hold the eight factory instances build a HandoutViewFactory without
   * any Provider; get also goes through here.
   */
  public static HandoutViewFactory newInstance(
      VideoViewModel.VideoViewModelFactory videoFactory,
      AudioViewModel.AudioViewModelFactory audioFactory,
      EmbeddedViewViewModel.EmbeddedViewModelFactory embeddedViewFactory,
      ImageViewerViewModel.ImageViewerViewModelFactory imageViewerFactory,
      HandoutViewModel.HandoutViewModelFactory handoutFactory, PDFViewModel.Factory pdfFactory,
      TextViewerViewModel.TextViewerViewModelFactory textViewerFactory,
      UnsupportedContentViewerViewModel.Factory unsupportedContentFactory) {
    // Passes the factories straight through in the order received, with no null checks or
    // defaults, so a null argument reaches the HandoutViewFactory constructor as is.
    return new HandoutViewFactory(videoFactory, audioFactory, embeddedViewFactory, imageViewerFactory, handoutFactory, pdfFactory, textViewerFactory, unsupportedContentFactory);
  }
}
