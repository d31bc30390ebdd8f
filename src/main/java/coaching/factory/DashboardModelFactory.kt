/*
 * Builds a new coaching dashboard model on each call. Only the feedback reviews model depends on
 * session data, reading two coaching settings flags from the session store.
 */
package coaching.factory

import app.session.AppSessionStore
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel
import com.caltavik.felix.coaching.dashboard.model.dashboard.CoachingDashboardModel
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel
import com.caltavik.felix.widget.models.PageWidgetModel

class DashboardModelFactory {

    fun receivedReviewModel() =  ReceivedReviewModel()

    fun pageWidgetModel() =  PageWidgetModel()

    fun coachingDashboardModel() =  CoachingDashboardModel()

    fun scheduleCoachingSessionModel() = ScheduleCoachingSessionModel()

    fun selfReviewModel() = SelfReviewModel()

    fun feedbackReviewsModel(userContext: AppSessionStore): FeedbackReviewsModel {
        // A null setting counts as enabled, so both flags default to true unless the settings
        // explicitly carry false.
        return FeedbackReviewsModel(
            userContext.coachingSettings().enablePendingCS ?: true,
            userContext.coachingSettings().enableCompletedCS ?: true
        )
    }

}
