package com.caltavik.android.modules.asset.details;

import com.caltavik.android.modules.asset.AssetHelper;

import app.api.ImageLoader;

import app.asset.AssetNavigationTarget;

import app.media.holder.MediaHolder;

import k80.a_2;

/**
 * Supplies AssetDetailsFragment with five collaborators. The field names do not match their types:
 * repositoryProvider yields the ImageLoader, trackerProvider the MediaHolder, and
 * dataSourceProvider the AssetNavigationTarget.
 */
public final class AssetDetailsFragmentFactory implements a50.d_2<AssetDetailsFragment> {
    private final a_2<AssetDetailsFragmentViewModel.Factory> viewModelProvider;
    private final a_2<AssetNavigationTarget> dataSourceProvider;
    private final a_2<ImageLoader> repositoryProvider;
    private final a_2<MediaHolder> trackerProvider;
    private final a_2<AssetHelper> helperProvider;

    public AssetDetailsFragmentFactory(a_2<AssetDetailsFragmentViewModel.Factory> viewModelProvider, a_2<AssetNavigationTarget> dataSourceProvider, a_2<ImageLoader> repositoryProvider, a_2<MediaHolder> trackerProvider, a_2<AssetHelper> helperProvider) {
        this.viewModelProvider = viewModelProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
        this.helperProvider = helperProvider;
    }

    public static AssetDetailsFragmentFactory create(a_2<AssetDetailsFragmentViewModel.Factory> viewModelProvider, a_2<AssetNavigationTarget> dataSourceProvider, a_2<ImageLoader> repositoryProvider, a_2<MediaHolder> trackerProvider, a_2<AssetHelper> helperProvider) {
        return new AssetDetailsFragmentFactory(viewModelProvider, dataSourceProvider, repositoryProvider, trackerProvider, helperProvider);
    }

    public static AssetDetailsFragment newInstance(AssetDetailsFragmentViewModel.Factory viewModelFactory, AssetNavigationTarget dataSource, ImageLoader imageLoader, MediaHolder tracker, AssetHelper helper) {
        return new AssetDetailsFragment(viewModelFactory, dataSource, imageLoader, tracker, helper);
    }

    @Override
    public AssetDetailsFragment get() {
        // Providers are read in constructor-parameter order on each call. Every type differs, so a
        // swapped argument fails to compile rather than miswiring.
        return newInstance(viewModelProvider.get(), dataSourceProvider.get(), repositoryProvider.get(), trackerProvider.get(), helperProvider.get());
    }
}
