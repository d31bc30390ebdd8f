/*
 * Holds the three row lists of a received-review dashboard. allSessions joins them in the order
 * upcoming, recently reviewed, then all sessions. titleWidget treats the first row of
 * viewAllSession as its title row, or builds a new ALL_SESSIONS title when that list is empty.
 */
package app.di.coaching

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import coaching.dashboard.widgets.WidgetTitleRowItem
import coaching.dashboard.widgets.RowItem

data class ReceivedReviewUIState(
   val upcomingSessionWidget: List<RowItem> = emptyList(),
   val recentlyReviewedSessionWidget: List<RowItem> = emptyList(),
   val viewAllSession: List<RowItem> = emptyList(),
) {

   companion object {
      fun createAllSessionsWidget(): WidgetTitleRowItem =
         WidgetTitleRowItem(
            CoachingSession.WidgetType.ALL_SESSIONS,
            0L,
            false
         )
   }

   val allSessions
      get() = upcomingSessionWidget + recentlyReviewedSessionWidget + viewAllSession

   val titleWidget: WidgetTitleRowItem
      get() {
         return if (viewAllSession.isEmpty()) {
            createAllSessionsWidget()
         } else {
            // Throws ClassCastException if the first row is not a WidgetTitleRowItem.
            viewAllSession[0] as WidgetTitleRowItem
         }
      }
}
