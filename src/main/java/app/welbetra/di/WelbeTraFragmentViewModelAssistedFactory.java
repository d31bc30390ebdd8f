/*
 * Builds WelbeTraFragmentViewModel instances that need a SavedStateHandle at creation time plus
 * nine injected dependencies. The constructor only stores nine javax.inject.Provider objects;
 * nothing is resolved until get(handle), which asks each provider for its value at that moment and
 * passes the handle and the nine values to newInstance. create is a static form of the
 * constructor, and newInstance calls the view model constructor directly, so it works without any
 * providers.
 */
package app.welbetra.di;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.welbeTra.list.WelbeTraFragmentViewModel;
import com.caltavik.sync.manager.SyncManager;

import app.content.routing.WelbeTraApi;
import app.factory.notification.NotificationHelper;
import app.sync.SyncRepository;
import app.util.ContentDownloadHelper;
import app.util.WelbeTraTitler;
import app.util2.ResourceProvider;
import app.session.DirectoryPrefs;
import downloader.MTDownloader;

/**
 * The field names do not match the types they hold; for example, userProvider supplies a
 * WelbeTraApi. Go by the type parameters when wiring. The saved-state handle is not stored;
 * each view model gets the one passed to get().
 */
public final class WelbeTraFragmentViewModelAssistedFactory {
  /**
   * Each field is a Provider rather than a value, so the dependency is fetched on each get() call
   * and its lifetime follows whatever the provider hands out.
   */
  private final javax.inject.Provider<WelbeTraApi> userProvider;

  private final javax.inject.Provider<WelbeTraTitler> welbeTraRepositoryProvider;

  private final javax.inject.Provider<ContentDownloadHelper> learningObjectsProvider;

  private final javax.inject.Provider<MTDownloader> assessmentProvider;

  private final javax.inject.Provider<SyncRepository> contentProvider;

  private final javax.inject.Provider<ResourceProvider> contentSyncProvider;

  private final javax.inject.Provider<SyncManager> syncManagerProvider;

  private final javax.inject.Provider<NotificationHelper> analyticsProvider;

  private final javax.inject.Provider<DirectoryPrefs> resourceProvider;

  /**
   * Parameters are stored as given with no null check, so a null provider fails only when get()
   * calls it.
   */
  public WelbeTraFragmentViewModelAssistedFactory(
      javax.inject.Provider<WelbeTraApi> userProvider,
      javax.inject.Provider<WelbeTraTitler> welbeTraRepositoryProvider,
      javax.inject.Provider<ContentDownloadHelper> learningObjectsProvider,
      javax.inject.Provider<MTDownloader> assessmentProvider,
      javax.inject.Provider<SyncRepository> contentProvider,
      javax.inject.Provider<ResourceProvider> contentSyncProvider,
      javax.inject.Provider<SyncManager> syncManagerProvider,
      javax.inject.Provider<NotificationHelper> analyticsProvider,
      javax.inject.Provider<DirectoryPrefs> resourceProvider) {
    this.userProvider = userProvider;
    this.welbeTraRepositoryProvider = welbeTraRepositoryProvider;
    this.learningObjectsProvider = learningObjectsProvider;
    this.assessmentProvider = assessmentProvider;
    this.contentProvider = contentProvider;
    this.contentSyncProvider = contentSyncProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceProvider = resourceProvider;
  }

  public WelbeTraFragmentViewModel get(SavedStateHandle handle) {
    // Each provider is asked once per call, in field order; if a provider returns new objects,
    // every view model receives fresh dependencies alongside the caller's handle.
    return newInstance(handle, userProvider.get(), welbeTraRepositoryProvider.get(), learningObjectsProvider.get(), assessmentProvider.get(), contentProvider.get(), contentSyncProvider.get(), syncManagerProvider.get(), analyticsProvider.get(), resourceProvider.get());
  }

  public static WelbeTraFragmentViewModelAssistedFactory create(
      javax.inject.Provider<WelbeTraApi> userProvider,
      javax.inject.Provider<WelbeTraTitler> welbeTraRepositoryProvider,
      javax.inject.Provider<ContentDownloadHelper> learningObjectsProvider,
      javax.inject.Provider<MTDownloader> assessmentProvider,
      javax.inject.Provider<SyncRepository> contentProvider,
      javax.inject.Provider<ResourceProvider> contentSyncProvider,
      javax.inject.Provider<SyncManager> syncManagerProvider,
      javax.inject.Provider<NotificationHelper> analyticsProvider,
      javax.inject.Provider<DirectoryPrefs> resourceProvider) {
    // Static form of the constructor, taking the nine providers in the same order.
    return new WelbeTraFragmentViewModelAssistedFactory(userProvider, welbeTraRepositoryProvider, learningObjectsProvider, assessmentProvider, contentProvider, contentSyncProvider, syncManagerProvider, analyticsProvider, resourceProvider);
  }

  /**
   * The arguments go to the WelbeTraFragmentViewModel constructor in this exact order. All
   * nine dependency types differ, so swapping two of them fails to compile rather than miswiring.
   */
  public static WelbeTraFragmentViewModel newInstance(SavedStateHandle handle,
      WelbeTraApi user, WelbeTraTitler welbeTraRepository,
      ContentDownloadHelper learningObjects, MTDownloader assessment, SyncRepository content,
      ResourceProvider contentSync, SyncManager syncManager, NotificationHelper analytics,
      DirectoryPrefs resource) {
    // The handle goes first, followed by the nine dependencies in field order.
    return new WelbeTraFragmentViewModel(handle, user, welbeTraRepository, learningObjects, assessment, content, contentSync, syncManager, analytics, resource);
  }
}
