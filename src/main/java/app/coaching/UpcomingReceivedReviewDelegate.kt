/*
 * Binds received-review session rows in the upcoming sessions widget and converts taps into
 * session actions for whoever observes the adapter's flow. bind runs the base binding, casts the
 * holder's binding to EntityItemBindingBase, and wires the action button's session item view to
 * open and the title to schedule editing. Both handlers cast the row to ReceivedReviewSessionItem,
 * so any other row type throws. The widget type passed in is UPCOMING_SESSIONS, which keeps
 * tracking and scheduling apart from the recently reviewed delegate.
 */
package app.coaching

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import coaching.dashboard.binding.EntityItemBindingBase
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetViewType
import coaching.receivedreview.ReceivedReviewSessionItem
import coaching.receivedreview.handleScheduleAction
import coaching.receivedreview.trackSessionView
import kotlin.Pair
import reviewer.dashboard.DashboardRowAdapter
import session.action.SessionAction
import reviewer.dashboard.onNext
import app.coaching.ui.sessionItemView
import app.coaching.ui.mActionButton
import app.coaching.ui.mTitleView

/**
 * Keyed by the UPCOMING_SESSION_VIEW ordinal; the layout resource must produce a binding that can
 * be cast to EntityItemBindingBase.
 */
class UpcomingReceivedReviewDelegate :
    DashboardRowAdapter<String, RowItem, SessionAction>(
        WidgetViewType.UPCOMING_SESSION_VIEW.ordinal,
        R.layout.coaching_upcoming_received_review_session_item
    ) {

    override fun bind(item: RowItem, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        // The base binding must run before the listeners are set on the bound views.
        super.bind(item, position, holder, *payloads)
        with((holder as BindingViewHolder).binding as EntityItemBindingBase) {
            with(mActionButton.sessionItemView) {
                // The listener is set on the nested sessionItemView reached through mActionButton,
                // not on the button view; it is reset on each bind to capture the current item.
                setOnClickListener { onOpenReview(item, this@UpcomingReceivedReviewDelegate, this) }
            }
            with(mTitleView) {
                setOnClickListener { onEditSchedule(item, this@UpcomingReceivedReviewDelegate, this) }
            }
        }
    }

    private fun onOpenReview(obj: RowItem, adapter: UpcomingReceivedReviewDelegate, view: View) {
        (obj as ReceivedReviewSessionItem).trackSessionView(
            CoachingSession.ReviewType.RECEIVED_REVIEW, CoachingSession.WidgetType.UPCOMING_SESSIONS
        )
        // Tracking runs before the OPEN pair is emitted, so the view is recorded even if a
        // subscriber navigates away.
        adapter.filterStateFlow.onNext(Pair(obj, SessionAction.OPEN))
    }

    private fun onEditSchedule(obj: RowItem, adapter: UpcomingReceivedReviewDelegate, view: View) {
        (obj as ReceivedReviewSessionItem).handleScheduleAction(
            CoachingSession.WidgetType.UPCOMING_SESSIONS,
            adapter.filterStateFlow
        )
        // After handleScheduleAction has been given the flow, an EDIT_SCHEDULE pair for the same
        // row is pushed as well.
        adapter.filterStateFlow.onNext(Pair(obj, SessionAction.EDIT_SCHEDULE))
    }
}
