/*
 * Handles schedule clicks on a received-review session row and records analytics for them. A click
 * first logs an edit-schedule or schedule-session event, then sends the row with the matching
 * SessionAction into the click channel. The three tracking helpers build the same event payload
 * from the row's session.
 */
package coaching.receivedreview

import analytics.CoachingAnalytics
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import kotlinx.coroutines.channels.Channel
import reviewer.dashboard.DashboardRowItem
import session.action.SessionAction

fun ReceivedReviewSessionItem.handleScheduleAction(widgetType: CoachingSession.WidgetType,
                                                   clickChannel: Channel<Pair<DashboardRowItem<String>, SessionAction>>) {
    // EditSchedule is matched by type and the other two cases by equality; any other schedule
    // action neither tracks nor sends.
    when (session.scheduleAction) {
        is CoachingSession.ScheduleAction.EditSchedule -> {
            trackEditSchedule(CoachingSession.ReviewType.RECEIVED_REVIEW, widgetType)
            // trySend returns at once without suspending, so this can run from a plain click
            // callback.
            clickChannel.trySend(
                Pair(
                    this,
                    SessionAction.EDIT_SCHEDULE
                )
            )
        }
        // NewSession and NotScheduleYet both lead to the same SCHEDULE action.
        CoachingSession.ScheduleAction.NewSession,
        CoachingSession.ScheduleAction.NotScheduleYet -> {
            trackScheduleSession(CoachingSession.ReviewType.RECEIVED_REVIEW, widgetType)
            clickChannel.trySend(
                Pair(
                    this,
                    SessionAction.SCHEDULE
                )
            )
        }
        else -> {
            /*Do nothing*/
        }
    }
}

/**
 * The review type fills both componentType and reviewType, and the session's reviewerId is passed
 * as adminId. currentSession is sent as text, so 3 becomes "3".
 */
fun ReceivedReviewSessionItem.trackEditSchedule(reviewType: CoachingSession.ReviewType, widgetType: CoachingSession.WidgetType) {
    CoachingAnalytics.trackEditSchedule(
        componentType = reviewType,
        reviewType = reviewType,
        entityType = session.entityName,
        entityId = session.entityId,
        adminId = session.reviewerId,
        learnerId = session.learnerId,
        sessionNumber = session.currentSession.toString(),
        widgetType = widgetType
    )
}

/**
 * Sends the same payload as trackEditSchedule, logged as a schedule-session event.
 */
fun ReceivedReviewSessionItem.trackScheduleSession(reviewType: CoachingSession.ReviewType, widgetType: CoachingSession.WidgetType) {
    CoachingAnalytics.trackScheduleSession(
        componentType = reviewType,
        reviewType = reviewType,
        entityType = session.entityName,
        entityId = session.entityId,
        adminId = session.reviewerId,
        learnerId = session.learnerId,
        sessionNumber = session.currentSession.toString(),
        widgetType = widgetType
    )
}

fun ReceivedReviewSessionItem.trackSessionView(reviewType: CoachingSession.ReviewType, widgetType: CoachingSession.WidgetType) {
    CoachingAnalytics.trackSessionView(
        componentType = reviewType,
        reviewType = reviewType,
        entityType = session.entityName,
        entityId = session.entityId,
        adminId = session.reviewerId,
        learnerId = session.learnerId,
        sessionNumber = session.currentSession.toString(),
        widgetType = widgetType
    )
}
