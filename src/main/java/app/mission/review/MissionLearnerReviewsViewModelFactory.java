/*
 * Builds MissionLearnerReviewerReviewsFragmentViewModel from a caller-supplied SavedStateHandle
 * plus seven dependencies held as providers. The handle is per-screen state, so createViewModel
 * takes it as an argument and resolves the other seven from their providers at call time. The
 * static newInstance does the construction and fixes the argument order. The class does not
 * implement Factory, whose get() takes no arguments and so could not receive the handle.
 */
package app.mission.review;

import androidx.lifecycle.SavedStateHandle;

import app.analytics.buffer.MissionAnalyticsBuffer;
import app.content.routing.WelbeTraApi;
import app.di.providers.EntityDataSource;
import app.mission.data.MissionRepository;
import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragmentViewModel;

import javax.inject.Provider;

public final class MissionLearnerReviewsViewModelFactory {
  /**
   * Holds the ResourceProvider source. Each provider is tied to its constructor parameter by
   * position, not by field name, so reordering one of the parameter lists in create, newInstance
   * or createViewModel must be mirrored in the others.
   */
  private final Provider<ResourceProvider> reviewsRepository;

  private final Provider<MissionRepository> missionRepository;

  private final Provider<AppSessionStore> learnerRepository;

  private final Provider<WelbeTraApi> coachingRepository;

  private final Provider<MissionAnalyticsBuffer> trackingService;

  private final Provider<NetworkChangeReceiver> networkReceiver;

  private final Provider<EntityDataSource> analyticsService;

  public MissionLearnerReviewsViewModelFactory(
      Provider<ResourceProvider> reviewsRepository,
      Provider<MissionRepository> missionRepository,
      Provider<AppSessionStore> learnerRepository,
      Provider<WelbeTraApi> coachingRepository,
      Provider<MissionAnalyticsBuffer> trackingService,
      Provider<NetworkChangeReceiver> networkReceiver,
      Provider<EntityDataSource> analyticsService) {
    this.reviewsRepository = reviewsRepository;
    this.missionRepository = missionRepository;
    this.learnerRepository = learnerRepository;
    this.coachingRepository = coachingRepository;
    this.trackingService = trackingService;
    this.networkReceiver = networkReceiver;
    this.analyticsService = analyticsService;
  }

  public static MissionLearnerReviewsViewModelFactory create(
      Provider<ResourceProvider> reviewsRepository,
      Provider<MissionRepository> missionRepository,
      Provider<AppSessionStore> learnerRepository,
      Provider<WelbeTraApi> coachingRepository,
      Provider<MissionAnalyticsBuffer> trackingService,
      Provider<NetworkChangeReceiver> networkReceiver,
      Provider<EntityDataSource> analyticsService) {
    return new MissionLearnerReviewsViewModelFactory(reviewsRepository, missionRepository, learnerRepository, coachingRepository, trackingService, networkReceiver, analyticsService);
  }

  public static MissionLearnerReviewerReviewsFragmentViewModel newInstance(
      SavedStateHandle savedStateHandle, ResourceProvider reviewsRepository,
      MissionRepository missionRepository, AppSessionStore learnerRepository,
      WelbeTraApi coachingRepository, MissionAnalyticsBuffer trackingService,
      NetworkChangeReceiver networkReceiver, EntityDataSource analyticsService) {
    return new MissionLearnerReviewerReviewsFragmentViewModel(savedStateHandle, reviewsRepository, missionRepository, learnerRepository, coachingRepository, trackingService, networkReceiver, analyticsService);
  }

  /**
   * The savedStateHandle is passed through unchanged as the first argument. Every call resolves
   * all seven providers again, left to right, and returns a new view model.
   */
  public MissionLearnerReviewerReviewsFragmentViewModel createViewModel(
      SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, reviewsRepository.get(), missionRepository.get(), learnerRepository.get(), coachingRepository.get(), trackingService.get(), networkReceiver.get(), analyticsService.get());
  }
}
