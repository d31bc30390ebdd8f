/*
 * Top-level functions that forward each call unchanged to the matching member of the given
 * GiveFeedbackSessionItem. The item thus becomes an ordinary first argument, and each function
 * returns whatever that member returns.
 */
package coaching.feedback2

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import kotlinx.coroutines.channels.Channel
import reviewer.dashboard.DashboardRowItem
import session.action.SessionAction

/* The feedback actions with the session handed in first, as the dashboard's row adapters call them. */

fun handleScheduleClick(
    item: GiveFeedbackSessionItem,
    widgetType: CoachingSession.WidgetType,
    clickChannel: Channel<Pair<DashboardRowItem<String>, SessionAction>>
) = item.handleScheduleClick(widgetType, clickChannel)

/**
 * The reviewType and widgetType pass through in the same order; the function adds no step of its
 * own.
 */
fun trackSessionAction(item: GiveFeedbackSessionItem, reviewType: CoachingSession.ReviewType, widgetType: CoachingSession.WidgetType) =
    item.trackSessionAction(reviewType, widgetType)

fun trackSessionReminder(item: GiveFeedbackSessionItem, reviewType: CoachingSession.ReviewType, widgetType: CoachingSession.WidgetType) =
    item.trackSessionReminder(reviewType, widgetType)
