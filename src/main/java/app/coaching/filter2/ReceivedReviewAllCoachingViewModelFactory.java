/*
 * Builds ReceivedReviewAllCoachingViewModel objects from a caller-supplied SavedStateHandle and
 * four dependencies held as providers. The providers are stored once at construction.
 * provideViewModel resolves each of them on every call and passes the results, in constructor
 * order, to the static newReceivedReviewAllCoachingViewModel. Callers can also use that static
 * method directly with values they have already resolved.
 */
package app.coaching.filter2;

import androidx.lifecycle.SavedStateHandle;

import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import com.caltavik.android.reviewer.coaching.allsession.receivedreview.ReceivedReviewAllCoachingViewModel;
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel;
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel;

import javax.inject.Provider;

public final class ReceivedReviewAllCoachingViewModelFactory {
    private final Provider<ResourceProvider> repositoryProvider;

    /**
     * This provider yields the AppSessionStore, which becomes the view model's third argument.
     */
    private final Provider<AppSessionStore> contextProvider;

    private final Provider<ReceivedReviewModel> reviewModelProvider;

    private final Provider<ScheduleCoachingSessionModel> scheduleModelProvider;

    public ReceivedReviewAllCoachingViewModelFactory(Provider<ResourceProvider> repositoryProvider,
            Provider<AppSessionStore> contextProvider,
            Provider<ReceivedReviewModel> reviewModelProvider,
            Provider<ScheduleCoachingSessionModel> scheduleModelProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.reviewModelProvider = reviewModelProvider;
        this.scheduleModelProvider = scheduleModelProvider;
    }

    public static ReceivedReviewAllCoachingViewModelFactory create(
            Provider<ResourceProvider> repositoryProvider,
            Provider<AppSessionStore> contextProvider,
            Provider<ReceivedReviewModel> reviewModelProvider,
            Provider<ScheduleCoachingSessionModel> scheduleModelProvider) {
        return new ReceivedReviewAllCoachingViewModelFactory(repositoryProvider, contextProvider, reviewModelProvider, scheduleModelProvider);
    }


    /**
     * The parameters keep the provider field names but hold values that are already resolved. The
     * handle comes first, and the four dependencies follow in the same order as the fields.
     */
    public static ReceivedReviewAllCoachingViewModel newReceivedReviewAllCoachingViewModel(
            SavedStateHandle default_activity_owner, ResourceProvider repositoryProvider,
            AppSessionStore contextProvider, ReceivedReviewModel reviewModelProvider,
            ScheduleCoachingSessionModel scheduleModelProvider) {
        return new ReceivedReviewAllCoachingViewModel(default_activity_owner, repositoryProvider, contextProvider, reviewModelProvider, scheduleModelProvider);
    }

    /**
     * Each call returns a new view model and queries all four providers again; the handle is the
     * only per-call input.
     */
    public ReceivedReviewAllCoachingViewModel provideViewModel(SavedStateHandle default_activity_owner) {
        return newReceivedReviewAllCoachingViewModel(default_activity_owner, repositoryProvider.get(), contextProvider.get(), reviewModelProvider.get(), scheduleModelProvider.get());
    }
}
