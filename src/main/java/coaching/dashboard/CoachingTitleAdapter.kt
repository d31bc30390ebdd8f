/*
 * Binds the title row of a coaching dashboard widget list. The companion's bindTitle fills the
 * title text from the row's widget type and session id, and bind wires the row's label to emit a
 * view-all-sessions action. That action goes into filterStateFlow, inherited from
 * DashboardRowAdapter, paired with the row that was clicked.
 */
package coaching.dashboard

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.coaching.dashboard.SessionWidgetTitles
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetTitleRowItem
import coaching.dashboard.widgets.WidgetViewType
import com.caltavik.coaching.dashboard.R
import coaching.dashboard.binding.CoachingSessionWidgetBinding
import reviewer.dashboard.DashboardRowAdapter
import session.action.SessionAction
import viewholder.BindingViewHolder

class CoachingTitleAdapter :
    DashboardRowAdapter<String, RowItem, SessionAction>(
        WidgetViewType.TITLE_VIEW.ordinal, R.layout.coaching_dashboard_widget_title_item
    ) {

    /**
     * The action is sent only while the title row is expanded; trySend does not suspend, and the
     * item is cast to WidgetTitleRowItem, so only title rows may reach this adapter.
     */
    private fun onViewAllClicked(item: RowItem, companion: CoachingTitleAdapter, it: View?) {
        if ((item as WidgetTitleRowItem).expanded) {
            companion.filterStateFlow.trySend(Pair(item, SessionAction.VIEW_ALL_SESSIONS))
        }
    }

    override fun bind(
        item: RowItem, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        val binding =
            (holder as BindingViewHolder).binding as CoachingSessionWidgetBinding
        // The listener is reset on every bind, so a recycled holder reports the item it currently
        // shows.
        binding.labelView.setOnClickListener {
            onViewAllClicked(item, this, it)
        }
    }

    companion object {

        @JvmStatic
        fun bindTitle(
            titleTextView: AppCompatTextView,
            feedbackReviewSessionItem: WidgetTitleRowItem
        ) {
            val context = titleTextView.context
            // The title is resolved with the view's own context, from the row's widget type and
            // session id.
            titleTextView.text =
                    SessionWidgetTitles.widgetTitle(feedbackReviewSessionItem.widgetType, context, feedbackReviewSessionItem.sessionId)
        }
    }

}
