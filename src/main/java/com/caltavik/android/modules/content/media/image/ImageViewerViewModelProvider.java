/*
 * Lets holders of ImageViewerViewModel.ImageViewerViewModelFactory build an ImageViewerViewModel,
 * by passing each SavedStateHandle to an app.di.content.ImageViewerViewModelFactory; create wraps
 * one adapter in a Dagger Provider.
 */
package com.caltavik.android.modules.content.media.image;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.di.content.ImageViewerViewModelFactory;

/**
 * Adapts the generated ImageViewerViewModelFactory to the ImageViewerViewModelFactory interface.
 */
public final class ImageViewerViewModelProvider implements ImageViewerViewModel.ImageViewerViewModelFactory {

    /**
     * The single-type import makes this the app.di.content type, not the
     * ImageViewerViewModelFactory class in this package, whose only get takes no handle.
     */
    private final ImageViewerViewModelFactory factory;

    ImageViewerViewModelProvider(ImageViewerViewModelFactory vmFactory) {
        this.factory = vmFactory;
    }

    public static javax.inject.Provider<ImageViewerViewModel.ImageViewerViewModelFactory> create(
            ImageViewerViewModelFactory vmFactory) {
        return InstanceFactory.create(new ImageViewerViewModelProvider(vmFactory));
    }

    @Override
    public ImageViewerViewModel create(SavedStateHandle handle) {
        return factory.get(handle);
    }

}
