/*
 * Creates VoiceOverPPTDraftFragmentViewModel instances that need a SavedStateHandle, which is
 * known only when the view model is made, together with seven dependencies supplied through
 * Provider objects. The constructor or create() stores the providers. Each createViewModel call
 * pulls one value from every provider and passes them, with the handle, to newInstance, which
 * calls the view model constructor. Providers are matched to constructor arguments only by
 * position, so the parameter order in the constructor, create(), newInstance and the view model
 * constructor must stay aligned.
 */
package app.navigation2;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.mission.vop.draft.VoiceOverPPTDraftFragmentViewModel;

import app.analytics.buffer.MissionAnalyticsBuffer;
import app.mission.data.MissionRepository;
import app.reflect.AldeVanDao;
import app.session.AppSessionStore;
import app.sync.data.ContentRepository;
import app.upload2.CompositeSubmissionDataSource;

import javax.inject.Provider;

public final class VoiceOverPPTDraftFragmentViewModelFactory {
  /**
   * Each Provider field is read only in createViewModel, and its name says nothing about its type;
   * the order of the fields is what decides which argument slot it fills.
   */
  private final Provider<AldeVanDao> dataSource;

  private final Provider<MissionAnalyticsBuffer> repository;

  private final Provider<ContentRepository> analytics;

  private final Provider<CompositeSubmissionDataSource> networkStore;

  private final Provider<AppSessionStore> userStore;

  private final Provider<MissionRepository> mapper;

  private final Provider<NetworkChangeReceiver> networkChangeReceiver;

  public VoiceOverPPTDraftFragmentViewModelFactory(Provider<AldeVanDao> dataSource,
      Provider<MissionAnalyticsBuffer> repository, Provider<ContentRepository> analytics,
      Provider<CompositeSubmissionDataSource> networkStore, Provider<AppSessionStore> userStore,
      Provider<MissionRepository> mapper,
      Provider<NetworkChangeReceiver> networkChangeReceiver) {
    this.dataSource = dataSource;
    this.repository = repository;
    this.analytics = analytics;
    this.networkStore = networkStore;
    this.userStore = userStore;
    this.mapper = mapper;
    this.networkChangeReceiver = networkChangeReceiver;
  }

  /**
   * Static entry point that gives the same result as the constructor.
   */
  public static VoiceOverPPTDraftFragmentViewModelFactory create(
      Provider<AldeVanDao> dataSource,
      Provider<MissionAnalyticsBuffer> repository, Provider<ContentRepository> analytics,
      Provider<CompositeSubmissionDataSource> networkStore, Provider<AppSessionStore> userStore,
      Provider<MissionRepository> mapper,
      Provider<NetworkChangeReceiver> networkChangeReceiver) {
    return new VoiceOverPPTDraftFragmentViewModelFactory(dataSource, repository, analytics,
        networkStore, userStore, mapper, networkChangeReceiver);
  }

  /**
   * Builds a view model straight from values that have already been resolved. The argument order
   * here must match the view model constructor.
   */
  public static VoiceOverPPTDraftFragmentViewModel newInstance(
      SavedStateHandle binding, AldeVanDao dataSource,
      MissionAnalyticsBuffer repository, ContentRepository analytics,
      CompositeSubmissionDataSource networkStore, AppSessionStore userStore,
      MissionRepository mapper, NetworkChangeReceiver networkChangeReceiver) {
    return new VoiceOverPPTDraftFragmentViewModel(binding, dataSource, repository, analytics, networkStore, userStore, mapper, networkChangeReceiver);
  }

  /**
   * Calls get() on all seven providers on every call, so whether two view models share a
   * dependency depends on how each provider is scoped.
   */
  public VoiceOverPPTDraftFragmentViewModel createViewModel(SavedStateHandle binding) {
    return newInstance(binding, dataSource.get(), repository.get(), analytics.get(), networkStore.get(), userStore.get(), mapper.get(), networkChangeReceiver.get());
  }
}
