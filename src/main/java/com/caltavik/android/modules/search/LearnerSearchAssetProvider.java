/*
 * Creates TopResultsFragment instances from five dependencies that are resolved lazily: a
 * LearnerSearchViewModel.Factory, a ContentDownloader, an AppSessionStore, a ResourceProvider and
 * an AssetHelper. The constructor and create() only store the providers. get() resolves each one
 * and passes the values to newInstance(), which calls the fragment constructor in that same order.
 */
package com.caltavik.android.modules.search;

import dagger.internal.Factory;

import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import com.caltavik.android.modules.asset.AssetHelper;

import downloader.ContentDownloader;

import javax.inject.Provider;

public final class LearnerSearchAssetProvider implements Factory<TopResultsFragment> {
    private final Provider<LearnerSearchViewModel.Factory> learnerSearchFactory;

    /**
     * Despite its name, this field supplies the ContentDownloader passed as the fragment's second
     * constructor argument. Likewise, searchDataSource supplies the AppSessionStore and
     * searchHelper supplies the ResourceProvider, so go by the types when rewiring.
     */
    private final Provider<ContentDownloader> searchRepository;

    private final Provider<AppSessionStore> searchDataSource;

    private final Provider<ResourceProvider> searchHelper;

    private final Provider<AssetHelper> assetHelper;

    public LearnerSearchAssetProvider(Provider<LearnerSearchViewModel.Factory> learnerSearchFactory,
            Provider<ContentDownloader> searchRepository, Provider<AppSessionStore> searchDataSource,
            Provider<ResourceProvider> searchHelper, Provider<AssetHelper> assetHelper) {
        this.learnerSearchFactory = learnerSearchFactory;
        this.searchRepository = searchRepository;
        this.searchDataSource = searchDataSource;
        this.searchHelper = searchHelper;
        this.assetHelper = assetHelper;
    }

    public static LearnerSearchAssetProvider create(Provider<LearnerSearchViewModel.Factory> learnerSearchFactory,
            Provider<ContentDownloader> searchRepository, Provider<AppSessionStore> searchDataSource,
            Provider<ResourceProvider> searchHelper, Provider<AssetHelper> assetHelper) {
        return new LearnerSearchAssetProvider(learnerSearchFactory, searchRepository, searchDataSource, searchHelper, assetHelper);
    }

    public static TopResultsFragment newInstance(LearnerSearchViewModel.Factory learnerSearchFactory,
            ContentDownloader searchRepository, AppSessionStore searchDataSource, ResourceProvider searchHelper,
            AssetHelper assetHelper) {
        return new TopResultsFragment(learnerSearchFactory, searchRepository, searchDataSource, searchHelper, assetHelper);
    }

    @Override // javax.inject.Provider
    public TopResultsFragment get() {
        // The providers are resolved on every call, so each get() yields a separate fragment;
        // nothing is cached in this class.
        return newInstance(this.learnerSearchFactory.get(), this.searchRepository.get(), this.searchDataSource.get(), this.searchHelper.get(), this.assetHelper.get());
    }
}
