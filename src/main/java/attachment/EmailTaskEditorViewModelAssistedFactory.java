/*
 * Builds EmailTaskEditorViewModel instances from a SavedStateHandle supplied on each call plus
 * seven dependencies held as providers. The constructor only stores the providers. create calls
 * get on each provider in a fixed order and hands the results, with the handle, to the view
 * model's constructor. Each create call makes a new view model; whether the providers return new
 * or shared objects is up to them.
 */
package attachment;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.mission.emailandtask.EmailTaskEditorViewModel;

import app.analytics.buffer.MissionAnalyticsBuffer;
import app.di.providers.EntityDataSource;
import app.mission.data.MissionRepository;
import app.mission.notification.WorkerMissionSubmitter;
import app.session.AppSessionStore;

import javax.inject.Provider;

/**
 * Builds an EmailTaskEditorViewModel for a screen's saved state, its other dependencies each fetched from its provider
 * when the view model is made.
 */
public final class EmailTaskEditorViewModelAssistedFactory {
  /**
   * Holding providers defers each dependency until create runs, so the dependencies need not exist
   * when this factory is built.
   */
  private final Provider<MissionRepository> missionRepositoryProvider;

  private final Provider<AppSessionStore> userContextProvider;

  private final Provider<MissionAnalyticsBuffer> missionAnalyticsProvider;

  private final Provider<WorkerMissionSubmitter> missionSubmitterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  private final Provider<EntityDataSource> entityRepositoryProvider;

  public EmailTaskEditorViewModelAssistedFactory(Provider<MissionRepository> missionRepositoryProvider,
      Provider<AppSessionStore> userContextProvider, Provider<MissionAnalyticsBuffer> missionAnalyticsProvider,
      Provider<WorkerMissionSubmitter> missionSubmitterProvider, Provider<Context> contextProvider,
      Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<EntityDataSource> entityRepositoryProvider) {
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.userContextProvider = userContextProvider;
    this.missionAnalyticsProvider = missionAnalyticsProvider;
    this.missionSubmitterProvider = missionSubmitterProvider;
    this.contextProvider = contextProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    this.entityRepositoryProvider = entityRepositoryProvider;
  }

  public EmailTaskEditorViewModel create(SavedStateHandle handle) {
    // The seven get calls run in argument order and the results are positional. The order here
    // (handle, mission repository, session store, analytics buffer, submitter, context, network
    // receiver, entity source) must stay in step with EmailTaskEditorViewModel's constructor.
    return new EmailTaskEditorViewModel(handle, missionRepositoryProvider.get(), userContextProvider.get(),
        missionAnalyticsProvider.get(), missionSubmitterProvider.get(), contextProvider.get(),
        networkChangeReceiverProvider.get(), entityRepositoryProvider.get());
  }
}
