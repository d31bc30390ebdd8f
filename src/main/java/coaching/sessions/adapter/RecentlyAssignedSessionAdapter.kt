/*
 * Shows recently assigned self-review sessions as session cards in a dashboard row. A tap on the
 * card's action button becomes a REVIEW request for that item. Each click first records a widget
 * analytics event for the recently assigned widget. It then pushes the item and the action into
 * filterStateFlow for whoever collects it.
 */
package coaching.sessions.adapter

import androidx.recyclerview.widget.RecyclerView
import app.selfreview.coaching.SelfReviewAnalytics
import app.selfreview.coaching.SelfReviewSessionItem
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import coaching.dashboard.binding.SessionCardBinding
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetViewType
import viewholder.BindingViewHolder
import reviewer.dashboard.DashboardRowAdapter
import session.action.SessionAction
import reviewer.dashboard.tryEmit

class RecentlyAssignedSessionAdapter :
    DashboardRowAdapter<String, RowItem, SessionAction>(
        WidgetViewType.RECENTLY_ASSIGNED_VIEW.ordinal,
        R.layout.coaching_self_review_session_item
    ) {

    override fun bind(
        item: RowItem,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        ((holder as BindingViewHolder).binding as SessionCardBinding).run {

            actionButton.setOnClickListener {
                SelfReviewAnalytics.trackWidgetEvent(
                    item as SelfReviewSessionItem,
                    CoachingSession.ReviewType.SELF_REVIEW,
                    CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS
                )
                filterStateFlow.tryEmit(
                    Pair(item, SessionAction.REVIEW)
                )
            }
        }
    }
}
