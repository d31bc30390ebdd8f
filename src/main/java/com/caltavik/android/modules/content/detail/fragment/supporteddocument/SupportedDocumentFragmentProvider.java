/*
 * Constructs SupportedDocumentFragment from nine dependency providers by constructor injection.
 * The providers are stored at construction and resolved only when get is called. get fetches one
 * value from each, in declaration order, and passes them to newInstance. newInstance accepts the
 * nine values directly and needs no providers. Every get call produces a new fragment.
 */
package com.caltavik.android.modules.content.detail.fragment.supporteddocument;

import app.util2.ResourceProvider;

import dagger.internal.Factory;

import downloader.ContentDownloader;

import app.provider.ContentEventBus;

import javax.inject.Provider;

import app.content.di.ContentOrchestrator;

import app.content.routing.RoutingContentRepository;

import app.session.AppSessionStore;
import app.session.DirectoryPrefs;

import app.util.DownloadableObjectProvider;

public final class SupportedDocumentFragmentProvider implements Factory<SupportedDocumentFragment> {
  /**
   * Holds the ResourceProvider that becomes the fragment's first argument. This and the other
   * fields are named unlike the types they carry, so match them by type when editing.
   */
  private final Provider<ResourceProvider> repositoryProvider;
  private final Provider<SupportedDocumentViewModel.Factory> viewModelFactoryProvider;
  private final Provider<ContentOrchestrator> contentProvider;
  private final Provider<ContentEventBus> mediaHelperProvider;
  private final Provider<ContentDownloader> documentLoaderProvider;
  private final Provider<RoutingContentRepository> documentCacheProvider;
  private final Provider<DownloadableObjectProvider> dataSourceProvider;
  private final Provider<AppSessionStore> resourceProvider;
  private final Provider<DirectoryPrefs> analyticsProvider;

  /**
   * Only stores references and runs no provider's get, so building this object creates no
   * dependencies.
   */
  public SupportedDocumentFragmentProvider(Provider<ResourceProvider> provider, Provider<SupportedDocumentViewModel.Factory> provider2, Provider<ContentOrchestrator> provider3, Provider<ContentEventBus> provider4, Provider<ContentDownloader> provider5, Provider<RoutingContentRepository> provider6, Provider<DownloadableObjectProvider> provider7, Provider<AppSessionStore> provider8, Provider<DirectoryPrefs> provider9) {
    this.repositoryProvider = provider;
    this.viewModelFactoryProvider = provider2;
    this.contentProvider = provider3;
    this.mediaHelperProvider = provider4;
    this.documentLoaderProvider = provider5;
    this.documentCacheProvider = provider6;
    this.dataSourceProvider = provider7;
    this.resourceProvider = provider8;
    this.analyticsProvider = provider9;
  }

  /**
   * Static counterpart of the public constructor, taking the same nine providers; each call
   * returns a separate instance with no caching.
   */
  public static SupportedDocumentFragmentProvider create(Provider<ResourceProvider> provider, Provider<SupportedDocumentViewModel.Factory> provider2, Provider<ContentOrchestrator> provider3, Provider<ContentEventBus> provider4, Provider<ContentDownloader> provider5, Provider<RoutingContentRepository> provider6, Provider<DownloadableObjectProvider> provider7, Provider<AppSessionStore> provider8, Provider<DirectoryPrefs> provider9) {
    return new SupportedDocumentFragmentProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
  }

  /**
   * The parameter order must follow SupportedDocumentFragment's constructor, which receives these
   * nine values as given.
   */
  public static SupportedDocumentFragment newInstance(ResourceProvider resourceProvider, SupportedDocumentViewModel.Factory factory, ContentOrchestrator contentOrchestrator, ContentEventBus contentEventBus, ContentDownloader contentDownloader, RoutingContentRepository routingContentRepository, DownloadableObjectProvider downloadableObjectProvider, AppSessionStore appSessionStore, DirectoryPrefs directoryPrefs) {
    return new SupportedDocumentFragment(resourceProvider, factory, contentOrchestrator, contentEventBus, contentDownloader, routingContentRepository, downloadableObjectProvider, appSessionStore, directoryPrefs);
  }

  @Override // javax.inject.Provider
  public SupportedDocumentFragment get() {
    // Providers are called left to right, so the ResourceProvider is resolved first and
    // DirectoryPrefs last. An exception from any provider ends the call before the fragment is
    // constructed.
    return newInstance(this.repositoryProvider.get(), this.viewModelFactoryProvider.get(), this.contentProvider.get(), this.mediaHelperProvider.get(), this.documentLoaderProvider.get(), this.documentCacheProvider.get(), this.dataSourceProvider.get(), this.resourceProvider.get(), this.analyticsProvider.get());
  }
}
