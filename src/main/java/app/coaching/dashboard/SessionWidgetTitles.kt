/*
 * Picks a title string resource for each session widget type and formats the session count into
 * it. The object exposes this for callers that hold either Int or Long counts.
 */
package app.coaching.dashboard

import android.content.Context
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

/**
 * The fetched string is used as the format pattern, so its placeholder must accept the Long count.
 */
fun CoachingSession.WidgetType.widgetTitle(context: Context, count: Long) =
    String.format(
        context.getString(
            when (this) {
                CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS -> R.string.recently_assigned_sessions_title
                CoachingSession.WidgetType.UPCOMING_SESSIONS -> R.string.upcoming_sessions_title
                CoachingSession.WidgetType.PENDING_SESSIONS -> R.string.resume_sessions_title
                CoachingSession.WidgetType.ALL_SESSIONS -> R.string.view_all_sessions
                CoachingSession.WidgetType.RECENTLY_REVIEWED_SESSIONS -> R.string.recently_reviewed_sessions_title
            }
        ),
        count
    )

object SessionWidgetTitles {
    // Long counts pass straight through; the Int overload below widens to Long first.
    fun widgetTitle(type: CoachingSession.WidgetType, context: Context, count: Long) = type.widgetTitle(context, count)

    /** A session list's title, counting the rows it shows. */
    fun widgetTitle(type: CoachingSession.WidgetType, context: Context, count: Int) = type.widgetTitle(context, count.toLong())
}
