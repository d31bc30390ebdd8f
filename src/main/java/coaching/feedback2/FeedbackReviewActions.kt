/*
 * Extension functions on GiveFeedbackSessionItem turn a schedule click into an analytics event
 * plus a message on a click channel, and wrap CoachingAnalytics calls that report the session's
 * entity, reviewer, learner and current session with the given review and widget type.
 * handleScheduleClick reads the session's schedule action to choose both the tracking call and the
 * SessionAction it sends. It always reports a feedback review; the tracker functions accept any
 * review type.
 */
package coaching.feedback2

import analytics.CoachingAnalytics
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import kotlinx.coroutines.channels.Channel
import reviewer.dashboard.DashboardRowItem
import session.action.SessionAction

/*
 * Method to do one task depending on scheduleAction
 **/
fun GiveFeedbackSessionItem.handleScheduleClick(
    widgetType: CoachingSession.WidgetType,
    clickChannel: Channel<Pair<DashboardRowItem<String>, SessionAction>>
) {
    // The action is captured once so the smart cast to EditSchedule holds; new-session and
    // not-yet-scheduled share one path, and any other action neither tracks nor sends.
    when (val scheduleAction = session.scheduleAction) {
        is CoachingSession.ScheduleAction.EditSchedule -> {
            trackEditSchedule(CoachingSession.ReviewType.FEEDBACK_REVIEW, widgetType)
            // trySend does not suspend; if the channel cannot take the pair at that moment, the
            // click is not delivered and the returned result is ignored.
            clickChannel.trySend(Pair(this, SessionAction.EDIT_SCHEDULE))
        }

        CoachingSession.ScheduleAction.NewSession,
        CoachingSession.ScheduleAction.NotScheduleYet -> {
            // This path calls trackScheduleAction, not trackSessionAction, before sending
            // SCHEDULE.
            trackScheduleAction(
                CoachingSession.ReviewType.FEEDBACK_REVIEW,
                widgetType
            )
            clickChannel.trySend(Pair(this, SessionAction.SCHEDULE))
        }

        else -> {
            // Do nothing
        }
    }
}
fun GiveFeedbackSessionItem.trackEditSchedule(
    reviewType:CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType
) {
    CoachingAnalytics.trackEditScheduleClicked(
        reviewType,
        reviewType,
        session.entityName,
        session.entityId,
        session.reviewerId,
        session.learnerId,
        session.currentSession.toString(),
        widgetType
    )
}

fun GiveFeedbackSessionItem.trackSessionAction(
    reviewType:CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType
) {
    CoachingAnalytics.trackSessionActionClicked(
        reviewType,
        reviewType,
        session.entityName,
        session.entityId,
        session.currentSession.toString(),
        session.reviewerId,
        session.learnerId,
        widgetType
    )
}

fun GiveFeedbackSessionItem.trackSessionReminder(
    reviewType:CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType
) {
    CoachingAnalytics.trackSessionReminderClicked(
        reviewType,
        reviewType,
        session.entityName,
        session.entityId,
        session.reviewerId,
        session.learnerId,
        session.currentSession.toString(),
        widgetType
    )
}

fun GiveFeedbackSessionItem.trackScheduleAction(
    reviewType: CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType
) {
    CoachingAnalytics.trackScheduleActionClicked(
        reviewType,
        reviewType,
        session.entityName,
        session.entityId,
        session.reviewerId,
        session.learnerId,
        session.currentSession.toString(),
        widgetType
    )
}
