/*
 * Builds a VoiceOverPPTRecordingFragmentViewModel for a given SavedStateHandle from seven injected
 * providers. The constructor and create only store them. get resolves all seven and passes them,
 * with the owner first, to newInstance, which calls the view model constructor in that exact
 * order. newInstance can be used directly when the values are already resolved.
 */
package app.mission;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel;

import app.analytics.buffer.MissionAnalyticsBuffer;
import app.di.providers.EntityDataSource;
import app.mission.notification.WorkerMissionSubmitter;
import app.session.AppSessionStore;
import app.util2.ResourceProvider;
import javax.inject.Provider;
import app.mission.data.MissionRepository;

public final class VoiceOverPPTRecordingFragmentViewModelFactory {
   /**
    * Trust the types over the names. analyticsTracker yields a ResourceProvider, screenLogger an
    * AppSessionStore, voiceOverRecorder a MissionAnalyticsBuffer, recordingSession a
    * WorkerMissionSubmitter, and dashboardPresenter an EntityDataSource.
    */
   private final Provider<ResourceProvider> analyticsTracker;
 private final Provider<MissionRepository> missionRepository;
 private final Provider<AppSessionStore> screenLogger;
 private final Provider<MissionAnalyticsBuffer> voiceOverRecorder;
 private final Provider<WorkerMissionSubmitter> recordingSession;
 private final Provider<NetworkChangeReceiver> networkChangeReceiver;
 private final Provider<EntityDataSource> dashboardPresenter;

 /**
  * The parameter order here differs from field declaration only in naming, not position. The
  * fields are stored one to one, and get reads them back in this same order.
  */
 public VoiceOverPPTRecordingFragmentViewModelFactory(
     Provider<ResourceProvider> analyticsTracker,
     Provider<MissionRepository> missionRepository,
     Provider<AppSessionStore> screenLogger,
     Provider<MissionAnalyticsBuffer> voiceOverRecorder,
     Provider<WorkerMissionSubmitter> recordingSession,
     Provider<NetworkChangeReceiver> networkChangeReceiver,
     Provider<EntityDataSource> dashboardPresenter) {
   this.analyticsTracker = analyticsTracker;
   this.missionRepository = missionRepository;
   this.screenLogger = screenLogger;
   this.voiceOverRecorder = voiceOverRecorder;
   this.recordingSession = recordingSession;
   this.networkChangeReceiver = networkChangeReceiver;
   this.dashboardPresenter = dashboardPresenter;
 }

 public static VoiceOverPPTRecordingFragmentViewModelFactory create(
     Provider<ResourceProvider> analyticsTracker,
     Provider<MissionRepository> missionRepository,
     Provider<AppSessionStore> screenLogger,
     Provider<MissionAnalyticsBuffer> voiceOverRecorder,
     Provider<WorkerMissionSubmitter> recordingSession,
     Provider<NetworkChangeReceiver> networkChangeReceiver,
     Provider<EntityDataSource> dashboardPresenter) {
   return new VoiceOverPPTRecordingFragmentViewModelFactory(analyticsTracker, missionRepository,
       screenLogger, voiceOverRecorder, recordingSession, networkChangeReceiver,
       dashboardPresenter);
 }

 /**
  * Owner first, then the seven dependencies in constructor order. Inserting or moving a parameter
  * requires matching changes in get and in the view model constructor.
  */
 public static VoiceOverPPTRecordingFragmentViewModel newInstance(SavedStateHandle owner,
     ResourceProvider analyticsTracker, MissionRepository missionRepository,
     AppSessionStore screenLogger, MissionAnalyticsBuffer voiceOverRecorder,
     WorkerMissionSubmitter recordingSession, NetworkChangeReceiver networkChangeReceiver,
     EntityDataSource dashboardPresenter) {
   return new VoiceOverPPTRecordingFragmentViewModel(owner, analyticsTracker, missionRepository,
       screenLogger, voiceOverRecorder, recordingSession, networkChangeReceiver,
       dashboardPresenter);
 }

 /**
  * Each call resolves all seven providers and returns a new view model. Dependency sharing between
  * results depends only on the provider bindings.
  */
 public VoiceOverPPTRecordingFragmentViewModel get(SavedStateHandle owner) {
   return newInstance(owner, analyticsTracker.get(), missionRepository.get(), screenLogger.get(),
       voiceOverRecorder.get(), recordingSession.get(), networkChangeReceiver.get(),
       dashboardPresenter.get());
 }
}
