/*
 * Creates LearnerSearchChildFragment instances from the same five dependency types, in the same
 * order, that the top-results fragment takes: LearnerSearchViewModel.Factory, ContentDownloader,
 * AppSessionStore, ResourceProvider and AssetHelper. The providers are stored at construction and
 * resolved only in get(), which forwards the values to newInstance(). newInstance() calls the
 * fragment constructor directly and can also be used with values built beforehand.
 */
package com.caltavik.android.modules.search;

import dagger.internal.Factory;

import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import com.caltavik.android.modules.asset.AssetHelper;

import downloader.ContentDownloader;

import javax.inject.Provider;

public final class LearnerSearchDependencyProvider implements Factory<LearnerSearchChildFragment> {
    private final Provider<LearnerSearchViewModel.Factory> learnerSearchFactory;

    /**
     * Field names do not match their types here: searchDataSource yields the ContentDownloader,
     * searchRepository the AppSessionStore and networkRepository the ResourceProvider. Go by the
     * type when changing the wiring.
     */
    private final Provider<ContentDownloader> searchDataSource;

    private final Provider<AppSessionStore> searchRepository;

    private final Provider<ResourceProvider> networkRepository;

    private final Provider<AssetHelper> assetHelper;

    public LearnerSearchDependencyProvider(Provider<LearnerSearchViewModel.Factory> learnerSearchFactory,
            Provider<ContentDownloader> searchDataSource, Provider<AppSessionStore> searchRepository,
            Provider<ResourceProvider> networkRepository, Provider<AssetHelper> assetHelper) {
        this.learnerSearchFactory = learnerSearchFactory;
        this.searchDataSource = searchDataSource;
        this.searchRepository = searchRepository;
        this.networkRepository = networkRepository;
        this.assetHelper = assetHelper;
    }

    public static LearnerSearchDependencyProvider create(
            Provider<LearnerSearchViewModel.Factory> learnerSearchFactory, Provider<ContentDownloader> searchDataSource,
            Provider<AppSessionStore> searchRepository, Provider<ResourceProvider> networkRepository,
            Provider<AssetHelper> assetHelper) {
        return new LearnerSearchDependencyProvider(learnerSearchFactory, searchDataSource, searchRepository, networkRepository, assetHelper);
    }

    public static LearnerSearchChildFragment newInstance(LearnerSearchViewModel.Factory learnerSearchFactory,
            ContentDownloader searchDataSource, AppSessionStore searchRepository, ResourceProvider networkRepository,
            AssetHelper assetHelper) {
        return new LearnerSearchChildFragment(learnerSearchFactory, searchDataSource, searchRepository, networkRepository, assetHelper);
    }

    @Override // javax.inject.Provider
    public LearnerSearchChildFragment get() {
        // Every call resolves all five providers and builds a new fragment, so nothing carries
        // over between calls.
        return newInstance(this.learnerSearchFactory.get(), this.searchDataSource.get(), this.searchRepository.get(), this.networkRepository.get(), this.assetHelper.get());
    }
}
