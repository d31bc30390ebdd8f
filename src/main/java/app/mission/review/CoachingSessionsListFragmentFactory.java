/*
 * Supplies CoachingSessionsListReviewerFragment through the dagger Factory interface, so the
 * fragment gets its view-model factory, session store and navigation handler by constructor
 * instead of field assignment. The three providers are stored as given and resolved only inside
 * get(), which passes the results to newInstance. Callers that already hold the objects can call
 * newInstance directly.
 */
package app.mission.review;

import dagger.internal.Factory;

import app.session.AppSessionStore;

import com.caltavik.android.modules.mission.reviewer.CoachingSessionsListReviewerFragment;
import com.caltavik.android.reviewer.sessionlist.CoachingSessionsListReviewerViewModel;

import javax.inject.Provider;

import reviewer.submission.ReviewNavigationHandler;

public final class CoachingSessionsListFragmentFactory implements Factory<CoachingSessionsListReviewerFragment> {
  private final Provider<CoachingSessionsListReviewerViewModel.Factory> viewModelProvider;

  private final Provider<AppSessionStore> learnerRepository;

  private final Provider<ReviewNavigationHandler> coachingRepository;

  public CoachingSessionsListFragmentFactory(
      Provider<CoachingSessionsListReviewerViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> learnerRepository,
      Provider<ReviewNavigationHandler> coachingRepository) {
    this.viewModelProvider = viewModelProvider;
    this.learnerRepository = learnerRepository;
    this.coachingRepository = coachingRepository;
  }

  public static CoachingSessionsListFragmentFactory create(
      Provider<CoachingSessionsListReviewerViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> learnerRepository,
      Provider<ReviewNavigationHandler> coachingRepository) {
    return new CoachingSessionsListFragmentFactory(viewModelProvider, learnerRepository, coachingRepository);
  }

  public static CoachingSessionsListReviewerFragment newInstance(
      CoachingSessionsListReviewerViewModel.Factory viewModelProvider,
      AppSessionStore learnerRepository, ReviewNavigationHandler coachingRepository) {
    return new CoachingSessionsListReviewerFragment(viewModelProvider, learnerRepository, coachingRepository);
  }

  /**
   * Each call resolves all three providers left to right and builds a new fragment. Nothing is
   * cached here, so whether the fragments share dependencies depends only on what the providers
   * return.
   */
  @Override
  public CoachingSessionsListReviewerFragment get() {
    return newInstance(viewModelProvider.get(), learnerRepository.get(), coachingRepository.get());
  }
}
