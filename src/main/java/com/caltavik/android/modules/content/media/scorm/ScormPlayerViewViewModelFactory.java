/*
 * Builds ScormPlayerViewViewModel instances in two stages. The constructor gets the
 * SavedStateHandle, a WelbeTraApi, a SyncRepository, an AppSessionStore and an OkHttpClient;
 * BaseContentViewModelInjector then sets an EntityRepository, a ContentPlayerState and a
 * MissingMediaCleaner on the result. Each of the seven dependencies sits behind a Provider and is
 * resolved anew on each createViewModel call. ScormPlayerViewViewModelProvider wraps this class to
 * serve it through the ScormPlayerViewModelFactory interface.
 */
package com.caltavik.android.modules.content.media.scorm;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;

import app.di.providers.EntityRepository;

import app.content.view.MissingMediaCleaner;

import okhttp3.OkHttpClient;

import app.contentplayer.ContentPlayerState;

import app.content.routing.WelbeTraApi;

import app.session.AppSessionStore;

import app.sync.SyncRepository;

public final class ScormPlayerViewViewModelFactory {
  private final javax.inject.Provider<WelbeTraApi> repositoryProvider;

  private final javax.inject.Provider<SyncRepository> networkProvider;

  /**
   * Holds the AppSessionStore that newInstance passes as the fourth constructor argument.
   */
  private final javax.inject.Provider<AppSessionStore> scormRepositoryProvider;

  private final javax.inject.Provider<OkHttpClient> httpClientProvider;

  /**
   * Not a constructor argument; createViewModel reads it only in the injection step.
   */
  private final javax.inject.Provider<EntityRepository> analyticsProvider;

  private final javax.inject.Provider<ContentPlayerState> contentTrackerProvider;

  private final javax.inject.Provider<MissingMediaCleaner> assetLoaderProvider;

  /**
   * Parameters pair with fields by position: the third through fifth land in
   * scormRepositoryProvider, httpClientProvider and analyticsProvider despite their different
   * names.
   */
  public ScormPlayerViewViewModelFactory(javax.inject.Provider<WelbeTraApi> repositoryProvider,
      javax.inject.Provider<SyncRepository> networkProvider, javax.inject.Provider<AppSessionStore> scormRepositoryProviderProvider,
      javax.inject.Provider<OkHttpClient> httpClientProviderProvider,
      javax.inject.Provider<EntityRepository> analyticsProviderProvider,
      javax.inject.Provider<ContentPlayerState> contentTrackerProvider,
      javax.inject.Provider<MissingMediaCleaner> assetLoaderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
    this.scormRepositoryProvider = scormRepositoryProviderProvider;
    this.httpClientProvider = httpClientProviderProvider;
    this.analyticsProvider = analyticsProviderProvider;
    this.contentTrackerProvider = contentTrackerProvider;
    this.assetLoaderProvider = assetLoaderProvider;
  }

  public ScormPlayerViewViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // The four providers are resolved left to right; if one throws, the later ones are not called
    // and no instance is built.
    ScormPlayerViewViewModel instance = newInstance(savedStateHandle, repositoryProvider.get(), networkProvider.get(), scormRepositoryProvider.get(), httpClientProvider.get());
    // The constructor has already run at this point, so it cannot rely on the three members
    // injected here. The EntityRepository from analyticsProvider becomes the entity data source.
    BaseContentViewModelInjector.injectEntityDataSource(instance, analyticsProvider.get());
    BaseContentViewModelInjector.injectContentDataProvider(instance, contentTrackerProvider.get());
    // Each injection reads a fresh value from its Provider, so two view models built in a row may
    // get distinct objects unless a provider returns a shared one.
    BaseContentViewModelInjector.injectMediaHelper(instance, assetLoaderProvider.get());
    return instance;
  }

  public static ScormPlayerViewViewModelFactory create(javax.inject.Provider<WelbeTraApi> repositoryProvider,
      javax.inject.Provider<SyncRepository> networkProvider, javax.inject.Provider<AppSessionStore> scormRepositoryProviderProvider,
      javax.inject.Provider<OkHttpClient> httpClientProviderProvider,
      javax.inject.Provider<EntityRepository> analyticsProviderProvider,
      javax.inject.Provider<ContentPlayerState> contentTrackerProvider,
      javax.inject.Provider<MissingMediaCleaner> assetLoaderProvider) {
    return new ScormPlayerViewViewModelFactory(repositoryProvider, networkProvider, scormRepositoryProviderProvider, httpClientProviderProvider, analyticsProviderProvider, contentTrackerProvider, assetLoaderProvider);
  }

  /**
   * Builds the object without the three injected members; only createViewModel adds them.
   */
  public static ScormPlayerViewViewModel newInstance(SavedStateHandle savedStateHandle,
      WelbeTraApi repository, SyncRepository networkRepository,
      AppSessionStore logCommitRepository, OkHttpClient httpClient) {
    return new ScormPlayerViewViewModel(savedStateHandle, repository, networkRepository, logCommitRepository, httpClient);
  }
}
