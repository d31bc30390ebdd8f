/*
 * Builds EmbeddedViewViewModel instances in two stages. First a constructor takes the
 * SavedStateHandle plus a WelbeTraApi, a SyncRepository and a MediaHolder; then three injector
 * calls set an EntityRepository, a ContentPlayerState and a MissingMediaCleaner on the new object.
 * All six dependencies are held as Providers and resolved again on each createViewModel call.
 * EmbeddedViewViewModelProvider wraps this class to serve it through the EmbeddedViewModelFactory
 * interface.
 */
package com.caltavik.android.modules.content.media.embded;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;

import app.di.providers.EntityRepository;

import app.media.holder.MediaHolder;

import javax.inject.Provider;

import app.content.view.MissingMediaCleaner;

import app.contentplayer.ContentPlayerState;

import app.content.routing.WelbeTraApi;

import app.sync.SyncRepository;

public final class EmbeddedViewViewModelFactory {
  /**
   * The first three providers feed the constructor through newInstance; the last three feed
   * BaseContentViewModelInjector after construction.
   */
  private final Provider<WelbeTraApi> repositoryProvider;

  private final Provider<SyncRepository> networkProvider;

  private final Provider<MediaHolder> analyticsProvider;

  private final Provider<EntityRepository> sessionProvider;

  private final Provider<ContentPlayerState> contentTrackerProvider;

  private final Provider<MissingMediaCleaner> assetLoaderProvider;

  public EmbeddedViewViewModelFactory(Provider<WelbeTraApi> repositoryProvider,
      Provider<SyncRepository> networkProvider, Provider<MediaHolder> analyticsProvider,
      Provider<EntityRepository> sessionProvider,
      Provider<ContentPlayerState> contentTrackerProvider,
      Provider<MissingMediaCleaner> assetLoaderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.contentTrackerProvider = contentTrackerProvider;
    this.assetLoaderProvider = assetLoaderProvider;
  }

  public EmbeddedViewViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // Construction has to come first because the injector calls need an existing instance, so the
    // three injected members are set only after the constructor returns.
    EmbeddedViewViewModel instance = newInstance(savedStateHandle, repositoryProvider.get(), networkProvider.get(), analyticsProvider.get());
    BaseContentViewModelInjector.injectEntityDataSource(instance, sessionProvider.get());
    BaseContentViewModelInjector.injectContentDataProvider(instance, contentTrackerProvider.get());
    // The instance is returned only after all three injections; if a provider or injector call
    // throws, no instance reaches the caller.
    BaseContentViewModelInjector.injectMediaHelper(instance, assetLoaderProvider.get());
    return instance;
  }

  public static EmbeddedViewViewModelFactory create(Provider<WelbeTraApi> repositoryProvider,
      Provider<SyncRepository> networkProvider, Provider<MediaHolder> analyticsProvider,
      Provider<EntityRepository> sessionProvider,
      Provider<ContentPlayerState> contentTrackerProvider,
      Provider<MissingMediaCleaner> assetLoaderProvider) {
    return new EmbeddedViewViewModelFactory(repositoryProvider, networkProvider, analyticsProvider, sessionProvider, contentTrackerProvider, assetLoaderProvider);
  }

  /**
   * A view model built only through this method lacks the three members that createViewModel
   * injects afterwards.
   */
  public static EmbeddedViewViewModel newInstance(SavedStateHandle savedStateHandle,
      WelbeTraApi repository, SyncRepository network, MediaHolder analytics) {
    return new EmbeddedViewViewModel(savedStateHandle, repository, network, analytics);
  }
}
