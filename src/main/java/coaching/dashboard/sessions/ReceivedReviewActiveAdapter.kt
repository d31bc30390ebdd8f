/*
 * Shows received-review sessions that are not yet completed as rows and turns taps on them into
 * events for the screen. Each bound row wires up its status text and action button. A status tap
 * goes to ReceivedReviewActions.handleScheduleClick along with this adapter's channel. An action
 * tap is logged and sent as a REVIEW action. Observers collect eventFlow to receive the (item,
 * action) pairs.
 */
package coaching.dashboard.sessions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coaching.actions.ReviewAction
import coaching.dashboard.binding.ReceivedReviewActiveItemBinding
import coaching.received.ReceivedReviewActions
import coaching.received.ReceivedReviewSessionItem
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

class ReceivedReviewActiveAdapter : BaseRowAdapter<String, ReceivedReviewSessionItem>() {

    /**
     * A default Channel has no buffer, so trySend succeeds only while an eventFlow collector is
     * waiting; a tap with nobody collecting is dropped rather than queued.
     */
    private val events = Channel<Pair<ReceivedReviewSessionItem, ReviewAction>>()

    /**
     * receiveAsFlow hands each pair to just one collector, so with two collectors each tap reaches
     * only one of them.
     */
    val eventFlow: Flow<Pair<ReceivedReviewSessionItem, ReviewAction>> = events.receiveAsFlow()

    /**
     * Takes non-null items whose session is not completed; ReceivedReviewClosedAdapter takes the
     * completed ones.
     */
    override fun isViewType(item: ReceivedReviewSessionItem?, position: Int) =
        item != null && !item.session.isCompleted

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ReceivedReviewActiveItemBinding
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
        val binding = (holder as BindingViewHolder).binding as ReceivedReviewActiveItemBinding

        // Listeners are replaced on each bind, so a recycled holder reports taps for the item it
        // now shows instead of the one it showed before.
        binding.apply {
            statusText.setOnClickListener {
                onActiveSessionClick(item, this@ReceivedReviewActiveAdapter, it)
            }
            actionButton.setOnClickListener {

                onReviewReceivedClick(item, this@ReceivedReviewActiveAdapter, it)
            }
        }
    }

    private fun onActiveSessionClick(
        item: ReceivedReviewSessionItem,
        adapter: ReceivedReviewActiveAdapter,
        view: View
    ) {
        ReceivedReviewActions.handleScheduleClick(
            sessionItem = item,
            widgetType = CoachingSession.WidgetType.ALL_SESSIONS,
            sessionType = CoachingSession.SessionType.ACTIVE,
            events = events
        )
    }

    private fun onReviewReceivedClick(
        item: ReceivedReviewSessionItem,
        adapter: ReceivedReviewActiveAdapter,
        view: View
    ) {
        ReceivedReviewActions.logViewEvent(
            item,
            CoachingSession.ReviewType.RECEIVED_REVIEW,
            CoachingSession.WidgetType.ALL_SESSIONS,
            CoachingSession.SessionType.ACTIVE
        )
        events.trySend(Pair(item, ReviewAction.REVIEW))
    }
}
