package app.welbetra.di;

import androidx.lifecycle.m0_2;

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
  private final k80.a_2<WelbeTraApi> userProvider;

  private final k80.a_2<WelbeTraTitler> welbeTraRepositoryProvider;

  private final k80.a_2<ContentDownloadHelper> learningObjectsProvider;

  private final k80.a_2<MTDownloader> assessmentProvider;

  private final k80.a_2<SyncRepository> contentProvider;

  private final k80.a_2<ResourceProvider> contentSyncProvider;

  private final k80.a_2<SyncManager> syncManagerProvider;

  private final k80.a_2<NotificationHelper> analyticsProvider;

  private final k80.a_2<DirectoryPrefs> resourceProvider;

  public WelbeTraFragmentViewModelAssistedFactory(
      k80.a_2<WelbeTraApi> userProvider,
      k80.a_2<WelbeTraTitler> welbeTraRepositoryProvider,
      k80.a_2<ContentDownloadHelper> learningObjectsProvider,
      k80.a_2<MTDownloader> assessmentProvider,
      k80.a_2<SyncRepository> contentProvider,
      k80.a_2<ResourceProvider> contentSyncProvider,
      k80.a_2<SyncManager> syncManagerProvider,
      k80.a_2<NotificationHelper> analyticsProvider,
      k80.a_2<DirectoryPrefs> resourceProvider) {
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

  /**
   * Every call asks all nine providers for a value again and builds a new view model. The handle
   * is the only per-call input.
   */
  public WelbeTraFragmentViewModel get(m0_2 handle) {
    return newInstance(handle, userProvider.get(), welbeTraRepositoryProvider.get(), learningObjectsProvider.get(), assessmentProvider.get(), contentProvider.get(), contentSyncProvider.get(), syncManagerProvider.get(), analyticsProvider.get(), resourceProvider.get());
  }

  public static WelbeTraFragmentViewModelAssistedFactory create(
      k80.a_2<WelbeTraApi> userProvider,
      k80.a_2<WelbeTraTitler> welbeTraRepositoryProvider,
      k80.a_2<ContentDownloadHelper> learningObjectsProvider,
      k80.a_2<MTDownloader> assessmentProvider,
      k80.a_2<SyncRepository> contentProvider,
      k80.a_2<ResourceProvider> contentSyncProvider,
      k80.a_2<SyncManager> syncManagerProvider,
      k80.a_2<NotificationHelper> analyticsProvider,
      k80.a_2<DirectoryPrefs> resourceProvider) {
    return new WelbeTraFragmentViewModelAssistedFactory(userProvider, welbeTraRepositoryProvider, learningObjectsProvider, assessmentProvider, contentProvider, contentSyncProvider, syncManagerProvider, analyticsProvider, resourceProvider);
  }

  /**
   * The arguments go to the WelbeTraFragmentViewModel constructor in this exact order. All
   * nine dependency types differ, so swapping two of them fails to compile rather than miswiring.
   */
  public static WelbeTraFragmentViewModel newInstance(m0_2 handle,
      WelbeTraApi user, WelbeTraTitler welbeTraRepository,
      ContentDownloadHelper learningObjects, MTDownloader assessment, SyncRepository content,
      ResourceProvider contentSync, SyncManager syncManager, NotificationHelper analytics,
      DirectoryPrefs resource) {
    return new WelbeTraFragmentViewModel(handle, user, welbeTraRepository, learningObjects, assessment, content, contentSync, syncManager, analytics, resource);
  }
}
