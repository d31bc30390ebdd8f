package coaching.selfreview

import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetTitleRowItem
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

/** The self-review dashboard's widgets: sessions to resume, sessions recently assigned, and the "see all" row. */
data class SelfReviewUiState(
    val resumeSessionWidgets: List<RowItem> = emptyList(),
    val recentlyAssignedSessionWidgets: List<RowItem> = emptyList(),
    val viewAllSessionWidgets: List<RowItem> = emptyList(),
) {
    /** Rows in order: resume, recently assigned, then "see all". */
    val allWidgets: List<RowItem>
        get() = resumeSessionWidgets + recentlyAssignedSessionWidgets + viewAllSessionWidgets

    /** The "see all" title row, or a collapsed one while none has arrived. */
    val titleWidget: WidgetTitleRowItem
        get() = viewAllSessionWidgets.firstOrNull() as? WidgetTitleRowItem
            ?: WidgetTitleRowItem(CoachingSession.WidgetType.ALL_SESSIONS, 0L, false)
}
