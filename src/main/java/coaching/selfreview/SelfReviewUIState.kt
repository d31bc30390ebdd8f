/*
 * Holds three lists of row items for self-review and joins them, always in resume, recently
 * assigned, view-all order, into one list for display.
 */
package coaching.selfreview

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetTitleRowItem

internal data class SelfReviewUIState(
    val resumeSessionWidget: List<RowItem> = emptyList(),
    val recentlyAssignedSessionWidget: List<RowItem> = emptyList(),
    val viewAllSession: List<RowItem> = emptyList(),
) {

    val allWidgets: List<RowItem>
        get() = resumeSessionWidget + recentlyAssignedSessionWidget + viewAllSession

    /**
     * An empty viewAllSession yields the default title; otherwise its first item must be a
     * WidgetTitleRowItem or the cast fails.
     */
    val titleWidget: WidgetTitleRowItem
        get() = if (viewAllSession.isEmpty()) defaultTitleWidget() else viewAllSession[0] as WidgetTitleRowItem

    companion object {
        fun defaultTitleWidget() = WidgetTitleRowItem(
            CoachingSession.WidgetType.ALL_SESSIONS, 0L, false
        )
    }
}
