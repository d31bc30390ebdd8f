/*
 * Shows completed received-review sessions as rows, inflating its own item layout and showing the
 * title only for sessions that have a review date.
 */
package coaching.dashboard.sessions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisibleOrGone
import coaching.actions.ReviewAction
import coaching.dashboard.binding.ReceivedReviewClosedItemBinding
import coaching.received.ReceivedReviewSessionItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

class ReceivedReviewClosedAdapter : BaseRowAdapter<String, ReceivedReviewSessionItem>() {

    private val events = Channel<Pair<ReceivedReviewSessionItem, ReviewAction>>()

    val eventFlow: Flow<Pair<ReceivedReviewSessionItem, ReviewAction>> = events.receiveAsFlow()

    /**
     * Accepts only non-null items whose session is completed, the opposite split from
     * ReceivedReviewActiveAdapter.
     */
    override fun isViewType(item: ReceivedReviewSessionItem?, position: Int) =
        item != null && item.session.isCompleted

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ReceivedReviewClosedItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return BindingViewHolder(binding)
    }

    override fun bind(
        item: ReceivedReviewSessionItem,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        // The cast holds because createViewHolder wraps this binding type in a BindingViewHolder.
        val binding = (holder as BindingViewHolder).binding as ReceivedReviewClosedItemBinding

        binding.apply {
            // Both branches set visibility explicitly, so a recycled row that showed a title for a
            // reviewed session hides it when rebound to a session whose reviewedOn is null.
            if (item.session.reviewedOn == null) {
                titleView.setVisibleOrGone(false)
            } else {
                titleView.setVisibleOrGone(true)
            }
        }
    }
}
