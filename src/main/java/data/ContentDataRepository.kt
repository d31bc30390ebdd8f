/*
 * Builds ViewAllCoachingHomeViewModel for the coaching see-all screen. It takes each dependency
 * from its Provider at call time and pairs them with the screen's SavedStateHandle.
 */
package data

import androidx.lifecycle.SavedStateHandle
import app.session.AppSessionStore
import app.util2.ResourceProvider
import com.caltavik.android.reviewer.coaching.allsession.home.ViewAllCoachingHomeViewModel
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel
import javax.inject.Provider

/** Makes the coaching see-all screen's view model from the graph's dependencies and the screen's saved state. */
class ContentDataRepository(
    private val resourceHelper: Provider<ResourceProvider>,
    private val userContext: Provider<AppSessionStore>,
    private val feedbackReviewModel: Provider<FeedbackReviewsModel>,
    private val receivedReviewModel: Provider<ReceivedReviewModel>,
    private val selfReviewModel: Provider<SelfReviewModel>,
) {
    /**
     * Each call asks every provider afresh. The arguments must stay in the view model
     * constructor's order: handle, resources, session store, then the feedback, received and self
     * review models.
     */
    fun provideViewModel(handle: SavedStateHandle) = ViewAllCoachingHomeViewModel(
        handle, resourceHelper.get(), userContext.get(), feedbackReviewModel.get(), receivedReviewModel.get(), selfReviewModel.get()
    )
}
