/*
 * Binds a dashboard row for a session that can be resumed. It labels the primary button with the
 * resume string. Both buttons record a session action under the PENDING_SESSIONS widget type, then
 * emit the item paired with SessionAction.OPEN on the inherited filterStateFlow.
 */
package app.coaching.ui

import androidx.recyclerview.widget.RecyclerView
import coaching.dashboard.binding.SessionsItemBinding
import coaching.feedback2.GiveFeedbackSessionItem
import coaching.feedback2.trackSessionAction
import com.caltavik.coaching.dashboard.R
import com.caltavik.core.ui.R.string
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetViewType
import reviewer.dashboard.DashboardRowAdapter
import session.action.SessionAction
import viewholder.BindingViewHolder
import reviewer.dashboard.onNext

class ResumeSessionDelegate : DashboardRowAdapter<String, RowItem, SessionAction>(WidgetViewType.RESUME_SESSION_VIEW.ordinal, R.layout.coaching_resume_session_item) {

	override fun bind(item: RowItem, position: Int, holder: RecyclerView.ViewHolder, vararg handlers: Any?) {
		super.bind(item, position, holder, *handlers)
		// The casts throw ClassCastException if the holder does not carry a SessionsItemBinding or
		// the row is not a GiveFeedbackSessionItem.
		val binding = (holder as BindingViewHolder).binding as SessionsItemBinding
		val resumeSessionItem = item as GiveFeedbackSessionItem
		// The label is set on each bind, so a recycled view gets it whatever text it showed
		// before.
		binding.topView.primaryButton.text = binding.root.context.getString(string.resume)

		binding.topView.primaryButton.setOnClickListener {
			trackSessionAction(resumeSessionItem, CoachingSession.ReviewType.FEEDBACK_REVIEW, CoachingSession.WidgetType.PENDING_SESSIONS)
			filterStateFlow.onNext(item to SessionAction.OPEN)
		}

		binding.topView.secondaryButton.setOnClickListener {
			trackSessionAction(resumeSessionItem, CoachingSession.ReviewType.FEEDBACK_REVIEW, CoachingSession.WidgetType.PENDING_SESSIONS)
			filterStateFlow.onNext(item to SessionAction.OPEN)
		}
	}

}
