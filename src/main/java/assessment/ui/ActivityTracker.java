/*
 * Builds the assessment screen's view model from a saved state handle plus nine injected
 * dependencies. The constructor only stores the providers and nothing is resolved until create
 * runs. Each dependency is therefore obtained when a view model is made, once per create call, and
 * whether those instances are shared depends on each provider's own scoping.
 */
package assessment.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.content.routing.WelbeTraApi;
import app.di.providers.EntityDataSource;
import app.sync.SyncRepository;
import app.sync.di.EntityFetchApi;
import app.util2.ResourceProvider;
import com.caltavik.android.modules.entity.details.assessment.AssessmentFragmentViewModel;
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient;
import com.caltavik.sync.manager.SyncManager;
import network.SyncRequestNetworkMonitor;

/**
 * Builds an AssessmentFragmentViewModel for a saved state handle, taking every other constructor
 * argument fresh from its provider on each call.
 */
public final class ActivityTracker {
  /**
   * Held as providers rather than instances, so this object keeps no dependency alive between
   * create calls.
   */
  private final Provider<SyncRepository> syncRepositoryProvider;
  private final Provider<WelbeTraApi> contentRepositoryProvider;
  private final Provider<EntityDataSource> entityRepositoryProvider;
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<EntityFetchApi> dataFetcherProvider;
  private final Provider<SyncRequestNetworkMonitor> networkMonitorProvider;
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<AssessmentManagerClient> assessmentManagerProvider;
  private final Provider<SharedPreferences> prefsProvider;

  /**
   * No argument is checked; a null provider fails only when create calls get on it.
   */
  public ActivityTracker(
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<WelbeTraApi> contentRepositoryProvider,
      Provider<EntityDataSource> entityRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<EntityFetchApi> dataFetcherProvider,
      Provider<SyncRequestNetworkMonitor> networkMonitorProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AssessmentManagerClient> assessmentManagerProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.entityRepositoryProvider = entityRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.dataFetcherProvider = dataFetcherProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.assessmentManagerProvider = assessmentManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * The handle goes first, unchanged, and the rest follow field order with one get each. Two view
   * models get the same instance of a dependency only if its provider returns the same object.
   */
  public AssessmentFragmentViewModel create(SavedStateHandle owner) {
    return new AssessmentFragmentViewModel(owner, syncRepositoryProvider.get(),
        contentRepositoryProvider.get(), entityRepositoryProvider.get(), resourceProvider.get(),
        dataFetcherProvider.get(), networkMonitorProvider.get(), syncManagerProvider.get(),
        assessmentManagerProvider.get(), prefsProvider.get());
  }
}
