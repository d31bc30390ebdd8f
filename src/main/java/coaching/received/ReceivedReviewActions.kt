/*
 * Turns a schedule click on a received-review row into an analytics event and a SCHEDULE action on
 * a channel, and logs view events for such rows. handleScheduleClick picks edit or new logging
 * from the session's scheduleAction, then sends the same item-and-action pair either way. The
 * three log functions pass the same session fields to CoachingAnalytics and differ only in the
 * tracking call. The object wraps the extension functions so that callers can invoke them as plain
 * calls.
 */
package coaching.received

import analytics.CoachingAnalytics
import coaching.actions.ReviewAction
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.ReviewType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.ScheduleAction
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.ScheduleAction.EditSchedule
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.SessionType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.WidgetType
import kotlinx.coroutines.channels.Channel

fun ReceivedReviewSessionItem.handleScheduleClick(
    widgetType: WidgetType,
    sessionType: SessionType,
    clickChannel: Channel<Pair<ReceivedReviewSessionItem, ReviewAction>>
) {
    // Both handled branches send the same pair and differ only in the event they log; any other
    // scheduleAction returns without logging or sending.
    when (session.scheduleAction) {
        is EditSchedule -> {
            logEditSchedule(ReviewType.RECEIVED_REVIEW, widgetType, sessionType)
            // trySend never suspends; if the channel cannot take the pair right now, the click is
            // dropped and the failed result is ignored.
            clickChannel.trySend(this to ReviewAction.SCHEDULE)
        }

        ScheduleAction.NewSession, ScheduleAction.NotScheduleYet -> {
            logNewSchedule(ReviewType.RECEIVED_REVIEW, widgetType, sessionType)
            clickChannel.trySend(this to ReviewAction.SCHEDULE)
        }

        else -> {
            return
        }
    }
}

fun ReceivedReviewSessionItem.logEditSchedule(
    reviewType: ReviewType,
    widgetType: WidgetType,
    sessionType: SessionType) {
    // currentSession is passed as its string form, while the ids go through unchanged.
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

fun ReceivedReviewSessionItem.logNewSchedule(
    reviewType: ReviewType,
    widgetType: WidgetType,
    sessionType: SessionType) {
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

fun ReceivedReviewSessionItem.logViewEvent(
    reviewType: ReviewType,
    widgetType: WidgetType,
    sessionType: SessionType) {
    CoachingAnalytics.trackViewed(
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

/** The actions above, in the form the see-all page's row adapters call them. */
object ReceivedReviewActions {
    /**
     * Delegates straight to the extension, so channel and logging behaviour are the same as
     * calling it on the item.
     */
    fun handleScheduleClick(
        sessionItem: ReceivedReviewSessionItem,
        widgetType: WidgetType,
        sessionType: SessionType,
        events: Channel<Pair<ReceivedReviewSessionItem, ReviewAction>>
    ) = sessionItem.handleScheduleClick(widgetType, sessionType, events)

    fun logViewEvent(item: ReceivedReviewSessionItem, reviewType: ReviewType, widgetType: WidgetType, sessionType: SessionType) =
        item.logViewEvent(reviewType, widgetType, sessionType)
}
