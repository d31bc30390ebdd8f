/*
 * Binds received-review session rows in the recently reviewed widget and turns two taps into
 * session actions. bind runs the base binding, then casts the holder to a binding-backed holder
 * and attaches one listener to the session item view and one to the title view. Each handler casts
 * the row to ReceivedReviewSessionItem and does its own tracking or schedule work. It then pushes
 * a (row, action) pair into the adapter's filterStateFlow. Rows that are not
 * ReceivedReviewSessionItem, or holders with another binding type, throw ClassCastException.
 */
package app.coaching

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import coaching.dashboard.binding.ReceivedReviewItemBinding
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

/**
 * Registered under the RECENTLY_REVIEWED_VIEW ordinal, so only rows of that view type are routed
 * here.
 */
class RecentlyReceivedReviewDelegate :
    DashboardRowAdapter<String, RowItem, SessionAction>(
        WidgetViewType.RECENTLY_REVIEWED_VIEW.ordinal,
        R.layout.coaching_recently_received_review_session_item
    ) {

    override fun bind(item: RowItem, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        // The base binding runs first, and only then are the click listeners attached.
        super.bind(item, position, holder, *payloads)
        with((holder as BindingViewHolder).binding as ReceivedReviewItemBinding) {
            with(topView.sessionItemView) {
                // Listeners are replaced on every bind, so a recycled view always reports the row
                // it currently shows; inside this scope, this is the view itself.
                setOnClickListener { onOpenReview(item, this@RecentlyReceivedReviewDelegate, this) }
            }
            with(titleView) {
                setOnClickListener { onEditSchedule(item, this@RecentlyReceivedReviewDelegate, this) }
            }
        }
    }

    private fun onOpenReview(obj: RowItem, adapter: RecentlyReceivedReviewDelegate, view: View) {
        (obj as ReceivedReviewSessionItem).trackSessionView(
            CoachingSession.ReviewType.RECEIVED_REVIEW, CoachingSession.WidgetType.RECENTLY_REVIEWED_SESSIONS
        )
        // The OPEN action is emitted only after the view has been tracked for the recently
        // reviewed widget.
        adapter.filterStateFlow.onNext(Pair(obj, SessionAction.OPEN))
    }

    private fun onEditSchedule(obj: RowItem, adapter: RecentlyReceivedReviewDelegate, view: View) {
        (obj as ReceivedReviewSessionItem).handleScheduleAction(
            CoachingSession.WidgetType.RECENTLY_REVIEWED_SESSIONS,
            adapter.filterStateFlow
        )
        // handleScheduleAction receives the same flow, and then EDIT_SCHEDULE is pushed onto that
        // flow.
        adapter.filterStateFlow.onNext(Pair(obj, SessionAction.EDIT_SCHEDULE))
    }
}
