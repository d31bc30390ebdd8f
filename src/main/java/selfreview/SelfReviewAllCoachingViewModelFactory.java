/*
 * Builds the see-all view model in one step. The constructor only stores the four providers, and
 * each provideViewModel call resolves all four and passes them, after the handle, to the view
 * model's constructor. No provider is read before provideViewModel runs, so a provider that fails
 * does so only when a view model is requested.
 */
package selfreview;

import androidx.lifecycle.SavedStateHandle;

import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import com.caltavik.android.reviewer.coaching.allsession.selfreview.SelfReviewAllCoachingViewModel;
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel;
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel;

import javax.inject.Provider;

/**
 * Makes the self-review see-all page's view model for a page's SavedStateHandle, its other arguments
 * from providers.
 */
public final class SelfReviewAllCoachingViewModelFactory {
  private final Provider<ResourceProvider> resources;

  private final Provider<AppSessionStore> userSession;

  private final Provider<SelfReviewModel> selfReviewModel;

  private final Provider<ScheduleCoachingSessionModel> scheduleModel;

  public SelfReviewAllCoachingViewModelFactory(Provider<ResourceProvider> resources,
      Provider<AppSessionStore> userSession, Provider<SelfReviewModel> selfReviewModel,
      Provider<ScheduleCoachingSessionModel> scheduleModel) {
    this.resources = resources;
    this.userSession = userSession;
    this.selfReviewModel = selfReviewModel;
    this.scheduleModel = scheduleModel;
  }

  public SelfReviewAllCoachingViewModel provideViewModel(SavedStateHandle savedStateHandle) {
    // Arguments must follow the view model's parameter order: handle, resources, session store,
    // self-review model, schedule model. Each call creates a separate view model.
    return new SelfReviewAllCoachingViewModel(savedStateHandle, resources.get(), userSession.get(),
        selfReviewModel.get(), scheduleModel.get());
  }
}
