/*
 * Adds two analytics hooks to a self-review row. Each sends the row session's entity, reviewer,
 * learner and current session to CoachingAnalytics, along with the given widget type.
 */
package app.selfreview.coaching

import analytics.CoachingAnalytics
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

/**
 * Reports a review click. reviewType fills both the page type and the session type, and the
 * current session is sent as its string form.
 */
fun SelfReviewSessionItem.trackReviewEvent(
    reviewType: CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType
) {
    CoachingAnalytics.trackReviewClicked(
        pageType = reviewType,
        sessionType = reviewType,
        contentName = session.entityName,
        contentId = session.entityId,
        feedbackSession = session.currentSession.toString(),
        reviewer = session.reviewerId,
        learnerId = session.learnerId,
        widgetType = widgetType
    )
}

/**
 * Sends the same payload as trackReviewEvent, but reports it as a widget click.
 */
fun SelfReviewSessionItem.trackWidgetEvent(
    reviewType: CoachingSession.ReviewType,
    widgetType: CoachingSession.WidgetType
) {
    CoachingAnalytics.trackWidgetClicked(
        pageType = reviewType,
        sessionType = reviewType,
        contentName = session.entityName,
        contentId = session.entityId,
        reviewer = session.reviewerId,
        learnerId = session.learnerId,
        feedbackSession = session.currentSession.toString(),
        widgetType = widgetType
    )
}
