/*
 * Holds four lists of dashboard widget rows and joins them in a fixed order: resume, upcoming,
 * recently assigned, then view-all. When the view-all list is empty, a fresh ALL_SESSIONS title
 * row with 0L and false stands in for it.
 */
package app.coaching.dashboard2

import coaching.dashboard.widgets.WidgetTitleRowItem
import coaching.dashboard.widgets.RowItem
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

data class GiveFeedbackUIState(
  val upcomingSessionWidget: List<RowItem> = emptyList(),
  val recentlyAssignedSessionWidget: List<RowItem> = emptyList(),
  val resumeSessionWidget: List<RowItem> = emptyList(),
  val viewAllSession: List<RowItem> = emptyList()
){
  val allWidgets: List<RowItem> get() =
    resumeSessionWidget + upcomingSessionWidget + recentlyAssignedSessionWidget + viewAllSession

  /**
   * A non-empty list has its first element cast to WidgetTitleRowItem, so any other RowItem in
   * that slot throws ClassCastException.
   */
  val viewAllWidget: WidgetTitleRowItem get() = if(viewAllSession.isEmpty()) getAllSessionsWidget()
    else viewAllSession[0] as WidgetTitleRowItem

  companion object {
    /** The "see all" row before any widget has loaded. */
    val DEFAULTS get() = getAllSessionsWidget()

    fun getAllSessionsWidget() =
      WidgetTitleRowItem(CoachingSession.WidgetType.ALL_SESSIONS, 0L, false)
  }
}
