/*
 * Creates AssetDetailsFragment for Dagger from five providers held as fields. get asks each
 * provider for one value, in field order, and hands the five values to newInstance, which calls
 * the fragment constructor. create and the public constructor only store the providers. The field
 * names don't match their types: dataSourceProvider yields the AssetNavigationTarget,
 * repositoryProvider the ImageLoader and trackerProvider the MediaHolder.
 */
package com.caltavik.android.modules.asset.details;

import com.caltavik.android.modules.asset.AssetHelper;

import app.api.ImageLoader;

import app.asset.AssetNavigationTarget;

import app.media.holder.MediaHolder;

import javax.inject.Provider;

public final class AssetDetailsFragmentFactory implements dagger.internal.Factory<AssetDetailsFragment> {
    private final Provider<AssetDetailsFragmentViewModel.Factory> viewModelProvider;
    private final Provider<AssetNavigationTarget> dataSourceProvider;
    private final Provider<ImageLoader> repositoryProvider;
    private final Provider<MediaHolder> trackerProvider;
    private final Provider<AssetHelper> helperProvider;

    public AssetDetailsFragmentFactory(Provider<AssetDetailsFragmentViewModel.Factory> viewModelProvider, Provider<AssetNavigationTarget> dataSourceProvider, Provider<ImageLoader> repositoryProvider, Provider<MediaHolder> trackerProvider, Provider<AssetHelper> helperProvider) {
        this.viewModelProvider = viewModelProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
        this.helperProvider = helperProvider;
    }

    public static AssetDetailsFragmentFactory create(Provider<AssetDetailsFragmentViewModel.Factory> viewModelProvider, Provider<AssetNavigationTarget> dataSourceProvider, Provider<ImageLoader> repositoryProvider, Provider<MediaHolder> trackerProvider, Provider<AssetHelper> helperProvider) {
        return new AssetDetailsFragmentFactory(viewModelProvider, dataSourceProvider, repositoryProvider, trackerProvider, helperProvider);
    }

    /**
     * Takes values that are already resolved, so it can build the fragment without any provider.
     * The argument order must match the fragment constructor, with the view-model factory first
     * and the helper last.
     */
    public static AssetDetailsFragment newInstance(AssetDetailsFragmentViewModel.Factory viewModelFactory, AssetNavigationTarget dataSource, ImageLoader imageLoader, MediaHolder tracker, AssetHelper helper) {
        return new AssetDetailsFragment(viewModelFactory, dataSource, imageLoader, tracker, helper);
    }

    @Override
    public AssetDetailsFragment get() {
        // Every call gives a new fragment, because newInstance always invokes the constructor.
        return newInstance(viewModelProvider.get(), dataSourceProvider.get(), repositoryProvider.get(), trackerProvider.get(), helperProvider.get());
    }
}
