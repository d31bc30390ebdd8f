package com.caltavik.android.modules.content.media.image;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import image.ImageViewerViewModel_Factory;

/**
 * Adapts the generated ImageViewerViewModel_Factory to the ImageViewerViewModelFactory interface.
 */
public final class ImageViewerViewModelProvider implements ImageViewerViewModel.ImageViewerViewModelFactory {

    private final ImageViewerViewModel_Factory factory;

    ImageViewerViewModelProvider(ImageViewerViewModel_Factory vmFactory) {
        this.factory = vmFactory;
    }

    public static javax.inject.Provider<ImageViewerViewModel.ImageViewerViewModelFactory> create(
            ImageViewerViewModel_Factory vmFactory) {
        // Each call builds a new provider and hands it to e_2.a.
        return InstanceFactory.create(new ImageViewerViewModelProvider(vmFactory));
    }

    @Override
    public ImageViewerViewModel createViewModel(SavedStateHandle handle) {
        return factory.get(handle);
    }

}
