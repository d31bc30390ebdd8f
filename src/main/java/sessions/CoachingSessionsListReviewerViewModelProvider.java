/*
 * Creates the reviewer coaching session list's view model on demand. The constructor keeps the
 * five providers as given, and obtain resolves them in the order the view model's constructor
 * takes them, right after the saved-state handle. No provider is read before obtain runs, and each
 * obtain call builds a separate view model instance.
 */
package sessions;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.reviewer.sessionlist.CoachingSessionsListReviewerViewModel;
import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel;
import com.caltavik.felix.models.coaching.CoachingReviewerDetailsModel;

import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import javax.inject.Provider;

/**
 * Builds the coaching session list's view model for a screen's saved state, with the session store, the resources
 * and the in-app SDK's reviewer and learner models of a coaching module that it reads.
 */
public final class CoachingSessionsListReviewerViewModelProvider {
  private final Provider<AppSessionStore> sessionStoreProvider;
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<CoachingReviewerDetailsModel> reviewerModelProvider;
  private final Provider<CoachingLearnerDetailsModel> learnerModelProvider;
  /**
   * Supplies the DeeplinkUrlBuilder, which the view model receives as its last constructor
   * argument.
   */
  private final Provider<DeeplinkUrlBuilder> deeplinkProvider;

  public CoachingSessionsListReviewerViewModelProvider(
      Provider<AppSessionStore> sessionStoreProvider, Provider<ResourceProvider> resourceProvider,
      Provider<CoachingReviewerDetailsModel> reviewerModelProvider, Provider<CoachingLearnerDetailsModel> learnerModelProvider,
      Provider<DeeplinkUrlBuilder> deeplinkProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.resourceProvider = resourceProvider;
    this.reviewerModelProvider = reviewerModelProvider;
    this.learnerModelProvider = learnerModelProvider;
    this.deeplinkProvider = deeplinkProvider;
  }

  public CoachingSessionsListReviewerViewModel obtain(SavedStateHandle handle) {
    // Keep this order in step with the view model's constructor: handle, session store, resources,
    // reviewer model, learner model, deeplink builder. A reordered constructor would otherwise
    // receive the wrong object or fail to compile.
    return new CoachingSessionsListReviewerViewModel(handle, sessionStoreProvider.get(), resourceProvider.get(),
        reviewerModelProvider.get(), learnerModelProvider.get(), deeplinkProvider.get());
  }
}
