/*
 * Builds a RolePlayRecordingFragmentViewModel by combining a SavedStateHandle given at call time
 * with nine dependencies held as providers. The constructor and create only store the providers,
 * so nothing is obtained until createViewModel runs. createViewModel reads each provider once, in
 * field order, and forwards the values positionally to newInstance, which passes them to the view
 * model constructor in the same order. Field names do not follow the types they supply, so read
 * the generic type: noteProvider yields the MissionRepository and recordingProvider the
 * AppSessionStore.
 */
package app.di.mission;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragmentViewModel;

import app.analytics.buffer.MissionAnalyticsBuffer;
import app.di.providers.EntityDataSource;
import app.di4.ProfileRepository;
import app.mission.data.MissionRepository;
import app.mission.notification.WorkerMissionSubmitter;
import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import javax.inject.Provider;

public final class RolePlayRecordingViewModelFactory {
  /**
   * Supplies the ResourceProvider, which is the first argument after the handle.
   */
  private final Provider<ResourceProvider> repositoryProvider;

  private final Provider<MissionRepository> noteProvider;

  private final Provider<AppSessionStore> recordingProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the MissionAnalyticsBuffer passed as the sixth argument.
   */
  private final Provider<MissionAnalyticsBuffer> recorderProvider;

  /**
   * Supplies the WorkerMissionSubmitter.
   */
  private final Provider<WorkerMissionSubmitter> uploadProvider;

  /**
   * Supplies the ProfileRepository.
   */
  private final Provider<ProfileRepository> permissionProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  /**
   * Supplies the EntityDataSource, which newInstance receives as entityRepository and passes last.
   */
  private final Provider<EntityDataSource> analyticsProvider;

  public RolePlayRecordingViewModelFactory(Provider<ResourceProvider> repositoryProvider,
      Provider<MissionRepository> noteProvider, Provider<AppSessionStore> recordingProvider,
      Provider<Gson> gsonProvider, Provider<MissionAnalyticsBuffer> recorderProvider,
      Provider<WorkerMissionSubmitter> uploadProvider,
      Provider<ProfileRepository> permissionProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<EntityDataSource> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.noteProvider = noteProvider;
    this.recordingProvider = recordingProvider;
    this.gsonProvider = gsonProvider;
    this.recorderProvider = recorderProvider;
    this.uploadProvider = uploadProvider;
    this.permissionProvider = permissionProvider;
    this.networkReceiverProvider = networkReceiverProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static RolePlayRecordingViewModelFactory create(
      Provider<ResourceProvider> repositoryProvider, Provider<MissionRepository> noteProvider,
      Provider<AppSessionStore> recordingProvider, Provider<Gson> gsonProvider,
      Provider<MissionAnalyticsBuffer> recorderProvider,
      Provider<WorkerMissionSubmitter> uploadProvider,
      Provider<ProfileRepository> permissionProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<EntityDataSource> analyticsProvider) {
    return new RolePlayRecordingViewModelFactory(repositoryProvider, noteProvider,
        recordingProvider, gsonProvider, recorderProvider, uploadProvider, permissionProvider,
        networkReceiverProvider, analyticsProvider);
  }

  /**
   * Parameters run as follows: handle, resources, mission repository, session store, Gson,
   * analytics buffer, submitter, profile repository, network receiver, and entity source.
   * Reordering them here requires the same change in createViewModel.
   */
  public static RolePlayRecordingFragmentViewModel newInstance(SavedStateHandle handle,
      ResourceProvider resourceProvider, MissionRepository missionRepository,
      AppSessionStore appSessionStore, Gson gson,
      MissionAnalyticsBuffer missionAnalyticsBuffer, WorkerMissionSubmitter workerMissionSubmitter,
      ProfileRepository profileRepository, NetworkChangeReceiver networkChangeReceiver,
      EntityDataSource entityRepository) {
    return new RolePlayRecordingFragmentViewModel(handle,resourceProvider,missionRepository,appSessionStore,gson,missionAnalyticsBuffer,workerMissionSubmitter,profileRepository,networkChangeReceiver,entityRepository);
  }

  /**
   * Each call invokes get on all nine providers, so a provider that creates instances gives every
   * view model its own copy.
   */
  public RolePlayRecordingFragmentViewModel createViewModel(SavedStateHandle handle) {
    return newInstance(handle,repositoryProvider.get(),noteProvider.get(),recordingProvider.get(),gsonProvider.get(),recorderProvider.get(),uploadProvider.get(),permissionProvider.get(),networkReceiverProvider.get(),analyticsProvider.get());
  }
}
