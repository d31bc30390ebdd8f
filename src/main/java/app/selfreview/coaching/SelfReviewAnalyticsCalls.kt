package app.selfreview.coaching

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

/** The self-review widgets' events, with the session handed in first, as the row adapters call them. */
object SelfReviewAnalytics {
    fun trackReviewEvent(item: SelfReviewSessionItem, reviewType: CoachingSession.ReviewType, widgetType: CoachingSession.WidgetType) =
        item.trackReviewEvent(reviewType, widgetType)

    fun trackWidgetEvent(item: SelfReviewSessionItem, reviewType: CoachingSession.ReviewType, widgetType: CoachingSession.WidgetType) =
        item.trackWidgetEvent(reviewType, widgetType)
}
