package com.caltavik.android.modules.content.media.image;

import a50.d_2;

/**
 * Builds an ImageViewerViewFactory around one ImageViewerViewModelFactory.
 */
public final class ImageViewerViewModelFactory implements d_2<ImageViewerViewFactory> {
  private final k80.a_2<ImageViewerViewModel.ImageViewerViewModelFactory> imageViewerProvider;

  public ImageViewerViewModelFactory(
      k80.a_2<ImageViewerViewModel.ImageViewerViewModelFactory> imageViewerProvider) {
    this.imageViewerProvider = imageViewerProvider;
  }

  @Override
  public ImageViewerViewFactory get() {
    // The provider is resolved on every call, and a new view factory is returned each time.
    return newInstance(imageViewerProvider.get());
  }

  public static ImageViewerViewModelFactory create(
      k80.a_2<ImageViewerViewModel.ImageViewerViewModelFactory> imageViewerProvider) {
    return new ImageViewerViewModelFactory(imageViewerProvider);
  }

  public static ImageViewerViewFactory newInstance(
      ImageViewerViewModel.ImageViewerViewModelFactory ImageViewerViewModelFactory) {
    // The parameter name matches its type name and shadows nothing, because it is a local
    // parameter.
    return new ImageViewerViewFactory(ImageViewerViewModelFactory);
  }
}
