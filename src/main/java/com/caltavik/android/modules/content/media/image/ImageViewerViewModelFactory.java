/*
 * Dagger Factory that wraps the ImageViewerViewModelFactory supplied by a Provider in a new
 * ImageViewerViewFactory. create stores the Provider, and get resolves it on each call before
 * delegating to newInstance.
 */
package com.caltavik.android.modules.content.media.image;

import dagger.internal.Factory;

public final class ImageViewerViewModelFactory implements Factory<ImageViewerViewFactory> {
  private final javax.inject.Provider<ImageViewerViewModel.ImageViewerViewModelFactory> imageViewerProvider;

  public ImageViewerViewModelFactory(
      javax.inject.Provider<ImageViewerViewModel.ImageViewerViewModelFactory> imageViewerProvider) {
    this.imageViewerProvider = imageViewerProvider;
  }

  @Override
  public ImageViewerViewFactory get() {
    return newInstance(imageViewerProvider.get());
  }

  public static ImageViewerViewModelFactory create(
      javax.inject.Provider<ImageViewerViewModel.ImageViewerViewModelFactory> imageViewerProvider) {
    return new ImageViewerViewModelFactory(imageViewerProvider);
  }

  /**
   * Static, so an ImageViewerViewFactory can be built directly from a factory instance, with no
   * Provider involved.
   */
  public static ImageViewerViewFactory newInstance(
      ImageViewerViewModel.ImageViewerViewModelFactory ImageViewerViewModelFactory) {
    return new ImageViewerViewFactory(ImageViewerViewModelFactory);
  }
}
