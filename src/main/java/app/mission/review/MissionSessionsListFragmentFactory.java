/*
 * Supplies MissionSessionsListReviewerFragment through the dagger Factory interface, passing the
 * view-model factory, session store and navigation handler into the fragment's constructor. The
 * handler imported here is the app.review.offline type that SessionListDataFactory builds, not the
 * reviewer.submission type the coaching list fragment uses.
 */
package app.mission.review;

import dagger.internal.Factory;

import app.review.offline.ReviewNavigationHandler;
import app.session.AppSessionStore;

import com.caltavik.android.modules.mission.reviewer.MissionSessionsListReviewerFragment;
import com.caltavik.android.reviewer.sessionlist.MissionSessionsListViewModel;

import javax.inject.Provider;

public final class MissionSessionsListFragmentFactory implements Factory<MissionSessionsListReviewerFragment> {
  private final Provider<MissionSessionsListViewModel.Factory> viewModelProvider;

  private final Provider<AppSessionStore> learnerRepository;

  private final Provider<ReviewNavigationHandler> sessionRepository;

  public MissionSessionsListFragmentFactory(
      Provider<MissionSessionsListViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> learnerRepository,
      Provider<ReviewNavigationHandler> sessionRepository) {
    this.viewModelProvider = viewModelProvider;
    this.learnerRepository = learnerRepository;
    this.sessionRepository = sessionRepository;
  }

  public static MissionSessionsListFragmentFactory create(
      Provider<MissionSessionsListViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> learnerRepository,
      Provider<ReviewNavigationHandler> sessionRepository) {
    return new MissionSessionsListFragmentFactory(viewModelProvider, learnerRepository, sessionRepository);
  }

  public static MissionSessionsListReviewerFragment newInstance(
      MissionSessionsListViewModel.Factory viewModelProvider, AppSessionStore learnerRepository,
      ReviewNavigationHandler sessionRepository) {
    return new MissionSessionsListReviewerFragment(viewModelProvider, learnerRepository, sessionRepository);
  }

  /**
   * Resolves the three providers on every call and constructs a new fragment, so repeated lookups
   * through this factory never return the same fragment object.
   */
  @Override
  public MissionSessionsListReviewerFragment get() {
    return newInstance(viewModelProvider.get(), learnerRepository.get(), sessionRepository.get());
  }
}
