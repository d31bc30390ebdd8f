/*
 * Dagger-style factory that builds ContentFragment by constructor injection from fourteen
 * dependency providers. The constructor and create only store the providers, and nothing is
 * resolved until get. get asks each provider for a value and passes the results, in a fixed order,
 * to newInstance. newInstance can also be called directly with ready-made values, bypassing the
 * providers. Each get call constructs a new fragment; whether the dependencies themselves are
 * shared depends on how each Provider is scoped.
 */
package com.caltavik.android.modules.content.detail.fragment.detail;

import com.caltavik.sync.manager.SyncManager;

import app.util2.EventBus;

import app.contentplayer.ContentItemMarker;
import app.contentplayer.ContentPlayerState;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import galritia.AnalyticsTracker;

import app.provider.ContentEventBus;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import app.content.di.ContentOrchestrator;

import app.session.AppSessionStore;
import app.session.DirectoryPrefs;

import app.sync.di.EntityFetchApi;

import app.util.WelbeTraProcessor;

public final class ContentFragmentProvider implements Factory<ContentFragment> {
  /**
   * Each provider's type, not its field name, shows which argument it fills. For example,
   * mediaHelperProvider supplies the ContentEventBus that becomes ContentFragment's fourth
   * constructor argument.
   */
  private final Provider<ContentDetailViewModel.Factory> contentDetailViewModelProvider;
  private final Provider<ContentOrchestrator> contentRepositoryProvider;
  private final Provider<ContentItemMarker> dataSourceProvider;
  private final Provider<ContentEventBus> mediaHelperProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<EntityFetchApi> contentCacheProvider;
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<ContentPlayerState> contentDataProvider;
  private final Provider<WelbeTraProcessor> entityProvider;
  private final Provider<EventBus> assessmentProvider;
  private final Provider<AppSessionStore> resourceProvider;
  private final Provider<RxSharedPreferences> userProvider;
  private final Provider<DeeplinkUrlBuilder> dateFormatterProvider;
  private final Provider<DirectoryPrefs> courseProvider;

  /**
   * Stores the providers without calling get, so building this factory creates no dependencies.
   * Provider N lands in the field that get later passes as argument N.
   */
  public ContentFragmentProvider(Provider<ContentDetailViewModel.Factory> provider, Provider<ContentOrchestrator> provider2, Provider<ContentItemMarker> provider3, Provider<ContentEventBus> provider4, Provider<AnalyticsTracker> provider5, Provider<EntityFetchApi> provider6, Provider<SyncManager> provider7, Provider<ContentPlayerState> provider8, Provider<WelbeTraProcessor> provider9, Provider<EventBus> provider10, Provider<AppSessionStore> provider11, Provider<RxSharedPreferences> provider12, Provider<DeeplinkUrlBuilder> provider13, Provider<DirectoryPrefs> provider14) {
    this.contentDetailViewModelProvider = provider;
    this.contentRepositoryProvider = provider2;
    this.dataSourceProvider = provider3;
    this.mediaHelperProvider = provider4;
    this.analyticsProvider = provider5;
    this.contentCacheProvider = provider6;
    this.syncManagerProvider = provider7;
    this.contentDataProvider = provider8;
    this.entityProvider = provider9;
    this.assessmentProvider = provider10;
    this.resourceProvider = provider11;
    this.userProvider = provider12;
    this.dateFormatterProvider = provider13;
    this.courseProvider = provider14;
  }

  /**
   * Static counterpart of the public constructor with no caching, so two calls give two
   * independent factories.
   */
  public static ContentFragmentProvider create(Provider<ContentDetailViewModel.Factory> provider, Provider<ContentOrchestrator> provider2, Provider<ContentItemMarker> provider3, Provider<ContentEventBus> provider4, Provider<AnalyticsTracker> provider5, Provider<EntityFetchApi> provider6, Provider<SyncManager> provider7, Provider<ContentPlayerState> provider8, Provider<WelbeTraProcessor> provider9, Provider<EventBus> provider10, Provider<AppSessionStore> provider11, Provider<RxSharedPreferences> provider12, Provider<DeeplinkUrlBuilder> provider13, Provider<DirectoryPrefs> provider14) {
    return new ContentFragmentProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
  }

  /**
   * Keeps no state and uses no provider, so callers that already hold the fourteen values can
   * build a fragment directly. The parameter order must match ContentFragment's constructor.
   */
  public static ContentFragment newInstance(ContentDetailViewModel.Factory contentDetailViewModelFactory, ContentOrchestrator contentOrchestrator, ContentItemMarker contentItemMarker, ContentEventBus contentEventBus, AnalyticsTracker analyticsTracker, EntityFetchApi entityFetchApi, SyncManager syncManager, ContentPlayerState contentPlayerState, WelbeTraProcessor welbeTraProcessor, EventBus eventBus, AppSessionStore appSessionStore, RxSharedPreferences preferences, DeeplinkUrlBuilder deeplinkUrlBuilder, DirectoryPrefs directoryPrefs) {
    return new ContentFragment(contentDetailViewModelFactory, contentOrchestrator, contentItemMarker, contentEventBus, analyticsTracker, entityFetchApi, syncManager, contentPlayerState, welbeTraProcessor, eventBus, appSessionStore, preferences, deeplinkUrlBuilder, directoryPrefs);
  }

  @Override // javax.inject.Provider
  public ContentFragment get() {
    // Arguments are evaluated left to right, so providers are resolved in field-declaration order
    // and any side effects of creating a dependency happen in that order. A fresh ContentFragment
    // is returned on every call.
    return newInstance(this.contentDetailViewModelProvider.get(), this.contentRepositoryProvider.get(), this.dataSourceProvider.get(), this.mediaHelperProvider.get(), this.analyticsProvider.get(), this.contentCacheProvider.get(), this.syncManagerProvider.get(), this.contentDataProvider.get(), this.entityProvider.get(), this.assessmentProvider.get(), this.resourceProvider.get(), this.userProvider.get(), this.dateFormatterProvider.get(), this.courseProvider.get());
  }
}
