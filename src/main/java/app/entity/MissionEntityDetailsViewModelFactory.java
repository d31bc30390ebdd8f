/*
 * Builds a MissionEntityDetailsFragmentViewModel for a given SavedStateHandle from eight held
 * providers. Unlike the content view model factories in this document, every dependency here goes
 * through the constructor. createViewModel reads each provider once and passes the handle plus all
 * eight values to the static newViewModel, and no injection step follows. Only the providers are
 * kept, so each call builds a separate view model from whatever the providers return at that time.
 */
package app.entity;

import androidx.lifecycle.SavedStateHandle;

import app.analytics.buffer.MissionAnalyticsBuffer;

import app.di.providers.EntityDataSource;

import app.mission.data.MissionRepository;

import app.mission.notification.WorkerMissionSubmitter;

import app.session.AppSessionStore;

import app.util2.ResourceProvider;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;

import com.caltavik.android.modules.entity.details.mission.MissionEntityDetailsFragmentViewModel;

public final class MissionEntityDetailsViewModelFactory {
  /**
   * The eight providers are declared in the same order as the view model constructor parameters
   * after the handle, and both newViewModel and createViewModel pass them in that order.
   */
  private final javax.inject.Provider<MissionRepository> missionRepository;

  private final javax.inject.Provider<EntityDataSource> entityStore;

  private final javax.inject.Provider<AppSessionStore> contentRepository;

  private final javax.inject.Provider<ResourceProvider> missionDataSource;

  private final javax.inject.Provider<MissionAnalyticsBuffer> missionStateStore;

  /**
   * Yields an EntityViewedStore, the type that ServiceFactory in this package builds from an
   * RxSharedPreferences.
   */
  private final javax.inject.Provider<EntityViewedStore> missionDataSourceProvider;

  private final javax.inject.Provider<WorkerMissionSubmitter> networkReceiverHandler;

  /**
   * Supplies the last constructor argument; the field and its type share a name.
   */
  private final javax.inject.Provider<NetworkChangeReceiver> networkChangeReceiver;

  public MissionEntityDetailsViewModelFactory(javax.inject.Provider<MissionRepository> missionRepository,
      javax.inject.Provider<EntityDataSource> entityStore,
      javax.inject.Provider<AppSessionStore> contentRepository,
      javax.inject.Provider<ResourceProvider> missionDataSource,
      javax.inject.Provider<MissionAnalyticsBuffer> missionStateStore,
      javax.inject.Provider<EntityViewedStore> missionDataSourceProvider,
      javax.inject.Provider<WorkerMissionSubmitter> networkReceiverHandler,
      javax.inject.Provider<NetworkChangeReceiver> networkChangeReceiver) {
    this.missionRepository = missionRepository;
    this.entityStore = entityStore;
    this.contentRepository = contentRepository;
    this.missionDataSource = missionDataSource;
    this.missionStateStore = missionStateStore;
    this.missionDataSourceProvider = missionDataSourceProvider;
    this.networkReceiverHandler = networkReceiverHandler;
    this.networkChangeReceiver = networkChangeReceiver;
  }

  public static MissionEntityDetailsViewModelFactory create(
      javax.inject.Provider<MissionRepository> missionRepository,
      javax.inject.Provider<EntityDataSource> entityStore,
      javax.inject.Provider<AppSessionStore> contentRepository,
      javax.inject.Provider<ResourceProvider> missionDataSource,
      javax.inject.Provider<MissionAnalyticsBuffer> missionStateStore,
      javax.inject.Provider<EntityViewedStore> missionDataSourceProvider,
      javax.inject.Provider<WorkerMissionSubmitter> networkReceiverHandler,
      javax.inject.Provider<NetworkChangeReceiver> networkChangeReceiver) {
    return new MissionEntityDetailsViewModelFactory(missionRepository, entityStore, contentRepository, missionDataSource, missionStateStore, missionDataSourceProvider, networkReceiverHandler, networkChangeReceiver);
  }

  /**
   * Static and free of providers: it takes the handle first, then the eight dependencies in
   * constructor order, and returns a fully constructed view model with no later injection.
   */
  public static MissionEntityDetailsFragmentViewModel newViewModel(SavedStateHandle handle,
      MissionRepository missionRepository, EntityDataSource entityStore,
      AppSessionStore contentRepository, ResourceProvider missionDataSource,
      MissionAnalyticsBuffer missionStateStore, EntityViewedStore missionDataSourceProvider,
      WorkerMissionSubmitter networkReceiverHandler, NetworkChangeReceiver networkChangeReceiver) {
    return new MissionEntityDetailsFragmentViewModel(handle, missionRepository, entityStore, contentRepository, missionDataSource, missionStateStore, missionDataSourceProvider, networkReceiverHandler, networkChangeReceiver);
  }

  /**
   * Java evaluates the eight get calls left to right before newViewModel runs, so if any provider
   * throws, no view model is created at all. A second call with the same handle yields a second,
   * independent instance.
   */
  public MissionEntityDetailsFragmentViewModel createViewModel(SavedStateHandle handle) {
    return newViewModel(handle, missionRepository.get(), entityStore.get(), contentRepository.get(), missionDataSource.get(), missionStateStore.get(), missionDataSourceProvider.get(), networkReceiverHandler.get(), networkChangeReceiver.get());
  }
}
