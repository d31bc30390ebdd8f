/*
 * Creates GiveFeedbackCoachingSessionListViewModel from a SavedStateHandle given by the caller,
 * plus an AppSessionStore and a FeedbackReviewsModel held as providers. createViewModel resolves
 * both providers on each call and forwards everything to newInstance, whose argument order matches
 * the view model constructor. Like the other handle-taking factories here, it does not implement
 * Factory.
 */
package feedback2;

import androidx.lifecycle.SavedStateHandle;

import app.session.AppSessionStore;

import com.caltavik.android.reviewer.coaching.dashboard.givefeedback.sessionlist.GiveFeedbackCoachingSessionListViewModel;
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel;

import javax.inject.Provider;

public final class GiveFeedbackCoachingSessionListViewModelFactory {
  private final Provider<AppSessionStore> learnerRepository;

  private final Provider<FeedbackReviewsModel> feedbackReviewsModel;

  public GiveFeedbackCoachingSessionListViewModelFactory(
      Provider<AppSessionStore> learnerRepository,
      Provider<FeedbackReviewsModel> feedbackReviewsModel) {
    this.learnerRepository = learnerRepository;
    this.feedbackReviewsModel = feedbackReviewsModel;
  }

  public static GiveFeedbackCoachingSessionListViewModelFactory create(
      Provider<AppSessionStore> learnerRepository,
      Provider<FeedbackReviewsModel> feedbackReviewsModel) {
    return new GiveFeedbackCoachingSessionListViewModelFactory(learnerRepository, feedbackReviewsModel);
  }

  public static GiveFeedbackCoachingSessionListViewModel newInstance(
      SavedStateHandle savedStateHandle, AppSessionStore learnerRepository,
      FeedbackReviewsModel feedbackReviewsModel) {
    return new GiveFeedbackCoachingSessionListViewModel(savedStateHandle, learnerRepository, feedbackReviewsModel);
  }

  /**
   * Every call returns a new view model, with the handle passed first and unchanged.
   */
  public GiveFeedbackCoachingSessionListViewModel createViewModel(
      SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, learnerRepository.get(), feedbackReviewsModel.get());
  }
}
