/*
 * Builds FeedbackReviewAllCoachingViewModel instances from four injected providers plus a
 * SavedStateHandle supplied at call time. create wraps the providers in a factory.
 * provideViewModel pulls one value from each provider and passes them, with the handle, to the
 * static createViewModel, which calls the constructor. The class does not implement Factory, since
 * the handle has no provider and must be passed in.
 */
package coaching.feedback;

import androidx.lifecycle.SavedStateHandle;

import app.session.AppSessionStore;

import app.util2.ResourceProvider;

import com.caltavik.android.reviewer.coaching.allsession.feedback.FeedbackReviewAllCoachingViewModel;
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel;
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel;

import javax.inject.Provider;

public final class FeedbackReviewAllCoachingViewModelFactory {
  /**
   * Supplies the ResourceProvider argument, the second one in the view model's constructor.
   */
  private final Provider<ResourceProvider> repository;

  private final Provider<AppSessionStore> userSession;

  private final Provider<FeedbackReviewsModel> feedbackModel;

  private final Provider<ScheduleCoachingSessionModel> scheduleModel;

  public FeedbackReviewAllCoachingViewModelFactory(Provider<ResourceProvider> repository,
      Provider<AppSessionStore> userSession, Provider<FeedbackReviewsModel> feedbackModel,
      Provider<ScheduleCoachingSessionModel> scheduleModel) {
    this.repository = repository;
    this.userSession = userSession;
    this.feedbackModel = feedbackModel;
    this.scheduleModel = scheduleModel;
  }

  public static FeedbackReviewAllCoachingViewModelFactory create(
      Provider<ResourceProvider> repository, Provider<AppSessionStore> userSession,
      Provider<FeedbackReviewsModel> feedbackModel,
      Provider<ScheduleCoachingSessionModel> scheduleModel) {
    return new FeedbackReviewAllCoachingViewModelFactory(repository, userSession, feedbackModel, scheduleModel);
  }

  /**
   * Needs no factory instance. The arguments go to the constructor in the same order, and each
   * call returns a new view model.
   */
  public static FeedbackReviewAllCoachingViewModel createViewModel(
      SavedStateHandle savedStateHandle, ResourceProvider repository, AppSessionStore userSession,
      FeedbackReviewsModel feedbackModel, ScheduleCoachingSessionModel scheduleModel) {
    return new FeedbackReviewAllCoachingViewModel(savedStateHandle, repository, userSession, feedbackModel, scheduleModel);
  }

  /**
   * Each call resolves all four providers again, so the new view model gets whatever each provider
   * hands out at that moment.
   */
  public FeedbackReviewAllCoachingViewModel provideViewModel(SavedStateHandle savedStateHandle) {
    return createViewModel(savedStateHandle, repository.get(), userSession.get(), feedbackModel.get(), scheduleModel.get());
  }
}
