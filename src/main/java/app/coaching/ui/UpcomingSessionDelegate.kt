/*
 * Binds a dashboard row for an upcoming session. Either top button records a session reminder
 * tagged with UPCOMING_SESSIONS, then emits the item paired with SessionAction.REVIEW on the
 * inherited filterStateFlow. A title tap goes to handleScheduleClick with the same widget type and
 * that flow.
 */
package app.coaching.ui

import androidx.recyclerview.widget.RecyclerView
import coaching.dashboard.binding.SessionsItemBaseBinding
import coaching.feedback2.GiveFeedbackSessionItem
import coaching.feedback2.handleScheduleClick
import coaching.feedback2.trackSessionReminder
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetViewType
import reviewer.dashboard.DashboardRowAdapter
import session.action.SessionAction
import viewholder.BindingViewHolder
import reviewer.dashboard.onNext

class UpcomingSessionDelegate : DashboardRowAdapter<String, RowItem, SessionAction>(WidgetViewType.UPCOMING_SESSION_VIEW.ordinal, R.layout.coaching_upcoming_sessions_item) {

	override fun bind(item: RowItem, position: Int, holder: RecyclerView.ViewHolder, vararg handlers: Any?) {
		super.bind(item, position, holder, *handlers)
		// Requires a BindingViewHolder holding a SessionsItemBaseBinding and a
		// GiveFeedbackSessionItem row; anything else fails the cast with ClassCastException.
		val binding = (holder as BindingViewHolder).binding as SessionsItemBaseBinding
		val upcomingSessionsItem = item as GiveFeedbackSessionItem

		binding.topViewBinding.primaryButton.setOnClickListener {
			trackSessionReminder(upcomingSessionsItem, CoachingSession.ReviewType.FEEDBACK_REVIEW, CoachingSession.WidgetType.UPCOMING_SESSIONS)
			filterStateFlow.onNext(item to SessionAction.REVIEW)
		}

		binding.topViewBinding.secondaryButton.setOnClickListener {
			trackSessionReminder(upcomingSessionsItem, CoachingSession.ReviewType.FEEDBACK_REVIEW, CoachingSession.WidgetType.UPCOMING_SESSIONS)
			filterStateFlow.onNext(item to SessionAction.REVIEW)
		}
		// The item is cast again inside the lambda, but it is the same object already cast to
		// upcomingSessionsItem above.
		binding.titleView.setOnClickListener { handleScheduleClick(item as GiveFeedbackSessionItem, CoachingSession.WidgetType.UPCOMING_SESSIONS, filterStateFlow) }

	}

}
