/*
 * Builds ProgramModulesFragmentViewModel from a per-screen SavedStateHandle and eight
 * dependencies, among them a sync manager, program and coaching-learner models and a
 * network-change receiver. The factory keeps one provider per dependency. createViewModel receives
 * the handle, resolves every provider and forwards all nine values to the static newInstance,
 * which calls the constructor. Because the handle is only available when a view model is
 * requested, the class exposes createViewModel rather than implementing Factory.
 */
package app.program.di;

import androidx.lifecycle.SavedStateHandle;

import app.di.providers.EntityDataSource;
import app.session.AppSessionStore;
import app.session.StringHolder;
import app.util2.ResourceProvider;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.program.modules.ProgramModulesFragmentViewModel;
import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel;
import com.caltavik.felix.readiness.models.ProgramModel;
import com.caltavik.sync.manager.SyncManager;

import javax.inject.Provider;

public final class ProgramModulesFragmentViewModelFactory {
  private final Provider<AppSessionStore> learnerRepository;

  private final Provider<ResourceProvider> programRepository;

  private final Provider<EntityDataSource> reviewRepository;

  private final Provider<SyncManager> syncManager;

  private final Provider<ProgramModel> programModel;

  private final Provider<CoachingLearnerDetailsModel> coachingLearnerDetails;

  private final Provider<StringHolder> moduleRepository;

  private final Provider<NetworkChangeReceiver> networkReceiver;

  /**
   * The constructor, create, newInstance and createViewModel all list the dependencies in the same
   * sequence, which the view model constructor expects after the handle: session store, resource
   * provider, entity source, sync manager, program model, coaching details, string holder, network
   * receiver.
   */
  public ProgramModulesFragmentViewModelFactory(
      Provider<AppSessionStore> learnerRepository, Provider<ResourceProvider> programRepository,
      Provider<EntityDataSource> reviewRepository, Provider<SyncManager> syncManager,
      Provider<ProgramModel> programModel,
      Provider<CoachingLearnerDetailsModel> coachingLearnerDetails,
      Provider<StringHolder> moduleRepository, Provider<NetworkChangeReceiver> networkReceiver) {
    this.learnerRepository = learnerRepository;
    this.programRepository = programRepository;
    this.reviewRepository = reviewRepository;
    this.syncManager = syncManager;
    this.programModel = programModel;
    this.coachingLearnerDetails = coachingLearnerDetails;
    this.moduleRepository = moduleRepository;
    this.networkReceiver = networkReceiver;
  }

  public static ProgramModulesFragmentViewModelFactory create(
      Provider<AppSessionStore> learnerRepository, Provider<ResourceProvider> programRepository,
      Provider<EntityDataSource> reviewRepository, Provider<SyncManager> syncManager,
      Provider<ProgramModel> programModel,
      Provider<CoachingLearnerDetailsModel> coachingLearnerDetails,
      Provider<StringHolder> moduleRepository, Provider<NetworkChangeReceiver> networkReceiver) {
    return new ProgramModulesFragmentViewModelFactory(learnerRepository, programRepository, reviewRepository, syncManager, programModel, coachingLearnerDetails, moduleRepository, networkReceiver);
  }

  public static ProgramModulesFragmentViewModel newInstance(
      SavedStateHandle savedStateHandle, AppSessionStore learnerRepository,
      ResourceProvider programRepository, EntityDataSource reviewRepository,
      SyncManager syncManager, ProgramModel programModel,
      CoachingLearnerDetailsModel coachingLearnerDetails, StringHolder moduleRepository,
      NetworkChangeReceiver networkReceiver) {
    return new ProgramModulesFragmentViewModel(savedStateHandle, learnerRepository, programRepository, reviewRepository, syncManager, programModel, coachingLearnerDetails, moduleRepository, networkReceiver);
  }

  /**
   * The handle is passed first and unchanged. Every call re-resolves all eight providers, left to
   * right, and returns a new view model.
   */
  public ProgramModulesFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, learnerRepository.get(), programRepository.get(), reviewRepository.get(), syncManager.get(), programModel.get(), coachingLearnerDetails.get(), moduleRepository.get(), networkReceiver.get());
  }
}
