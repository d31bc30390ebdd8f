/*
 * Handles a feedback session row's schedule tap by choosing an analytics event from the session's
 * schedule action and then pushing the item with ReviewAction.SCHEDULE into a caller-supplied
 * channel. The four report helpers only log. Each one forwards the session's entity name and id,
 * reviewer id, learner id and current session to CoachingAnalytics, along with the given review,
 * widget and session types. Only handleScheduleClick writes to the channel, so anything that
 * consumes taps must collect from that channel.
 */
package app.feedback

import analytics.CoachingAnalytics
import coaching.actions.ReviewAction
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import kotlinx.coroutines.channels.Channel

/**
 * The analytics call always comes before the send, so the event is recorded even if the channel
 * drops the tap.
 */
fun FeedbackSessionItem.handleScheduleClick(
    widgetType: CoachingSession.WidgetType,
    sessionType: CoachingSession.SessionType,
    clickChannel: Channel<Pair<FeedbackSessionItem, ReviewAction>>,
) {
    // The schedule action decides which event is logged. Both logging branches emit the same
    // SCHEDULE action to the channel.
    when (session.scheduleAction) {
        is CoachingSession.ScheduleAction.EditSchedule -> {
            reportEditScheduleClicked(
                CoachingSession.ReviewType.FEEDBACK_REVIEW,
                widgetType,
                sessionType
            )
            // trySend does not suspend. Its result is ignored here, so a tap is silently lost when
            // the channel is full or closed.
            clickChannel.trySend(Pair(this, ReviewAction.SCHEDULE))
        }

        // A new session and a not-yet-scheduled session are both logged as a first-time schedule
        // rather than an edit.
        CoachingSession.ScheduleAction.NewSession,
        CoachingSession.ScheduleAction.NotScheduleYet -> {
            reportScheduleClicked(
                CoachingSession.ReviewType.FEEDBACK_REVIEW,
                widgetType,
                sessionType)
            clickChannel.trySend(Pair(this, ReviewAction.SCHEDULE))
        }

        else -> {
        }
    }
}

/**
 * Logs an edit-schedule tap. The session's current session is sent as its string form.
 */
fun FeedbackSessionItem.reportEditScheduleClicked(
    reviewType: CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType,
    sessionType: CoachingSession.SessionType,
) {
    CoachingAnalytics.trackEditScheduleClicked(
        reviewType,
        reviewType,
        session.entityName,
        session.entityId,
        session.reviewerId,
        session.learnerId,
        session.currentSession.toString(),
        widgetType,
        sessionType
    )
}

/**
 * Logs a resume tap using the same session fields as the other reporters.
 */
fun FeedbackSessionItem.reportResumeClicked(
    reviewType: CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType,
    sessionType: CoachingSession.SessionType,
) {
    CoachingAnalytics.trackResumeClicked(
        reviewType,
        reviewType,
        session.entityName,
        session.entityId,
        session.currentSession.toString(),
        session.reviewerId,
        session.learnerId,
        widgetType,
        sessionType
    )
}

fun FeedbackSessionItem.reportReviewClicked(
    reviewType: CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType,
    sessionType: CoachingSession.SessionType,
) {
    CoachingAnalytics.trackReviewClicked(
        reviewType,
        reviewType,
        session.entityName,
        session.entityId,
        session.reviewerId,
        session.learnerId,
        session.currentSession.toString(),
        widgetType,
        sessionType
    )
}

fun FeedbackSessionItem.reportScheduleClicked(
    reviewType: CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType,
    sessionType: CoachingSession.SessionType,
    ) {
    CoachingAnalytics.trackScheduleClicked(
        reviewType,
        reviewType,
        session.entityName,
        session.entityId,
        session.reviewerId,
        session.learnerId,
        session.currentSession.toString(),
        widgetType,
        sessionType
    )
}
