package providers

import androidx.lifecycle.SavedStateHandle
import app.session.AppSessionStore
import app.util2.ResourceProvider
import com.caltavik.android.reviewer.coaching.dashboard.givefeedback.GiveFeedbackCoachingDashboardViewModel
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel
import javax.inject.Provider

/** Makes the "give feedback" dashboard's view model from the graph's dependencies and the tab's saved state. */
class GiveFeedbackDashboardViewModelProvider(
    private val userContext: Provider<AppSessionStore>,
    private val feedbackReviewsModel: Provider<FeedbackReviewsModel>,
    private val resourceHelper: Provider<ResourceProvider>,
) {
    fun provideViewModel(handle: SavedStateHandle) =
        GiveFeedbackCoachingDashboardViewModel(handle, userContext.get(), feedbackReviewsModel.get(), resourceHelper.get())
}
