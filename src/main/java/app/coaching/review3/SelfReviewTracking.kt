/*
 * Reports a click on a self-review session to coaching analytics. It passes the session's entity,
 * reviewer and learner values, the current session as a string, and the given review, widget and
 * session types.
 */
package app.coaching.review3

import analytics.CoachingAnalytics
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

fun SelfReviewSessionItem.trackSelfReviewSession(
    reviewType: CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType,
    sessionType: CoachingSession.SessionType
) {
    CoachingAnalytics.trackSelfReviewClicked(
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
