/*
 * Shows self-review sessions that are not completed as rows and turns taps on a row's action
 * button into events. bind attaches the listener. A tap first logs a tracking event marked ACTIVE.
 * It then sends the session with ReviewAction.REVIEW into a channel, and the clicks flow carries
 * that channel to a collector.
 */
package coaching.dashboard.selfreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coaching.review3.SelfReviewSessionItem
import app.coaching.review3.trackSelfReviewSession
import coaching.actions.ReviewAction
import coaching.dashboard.binding.SelfReviewActiveItemBinding
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class SelfReviewActiveAdapter : BaseRowAdapter<String, SelfReviewSessionItem>() {

    /**
     * Created with default capacity, so it is a rendezvous channel that holds nothing: a pair is
     * handed over only to a collector already waiting.
     */
    private val clickSource = Channel<Pair<SelfReviewSessionItem, ReviewAction>>()

    /**
     * With receiveAsFlow, each pair goes to only one collector, even when several collect at once.
     */
    val clicks: Flow<Pair<SelfReviewSessionItem, ReviewAction>> = clickSource.receiveAsFlow()

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SelfReviewActiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun isViewType(item: SelfReviewSessionItem?, position: Int): Boolean {
        // Returns false for null items and for completed sessions; SelfReviewClosedAdapter takes
        // the completed ones.
        return item != null && !item.session.isCompleted
    }

    override fun bind(
        item: SelfReviewSessionItem,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        // The lambda captures this item, and setting the listener on every bind replaces the one a
        // recycled row kept from its earlier item.
        val binding = (holder as BindingViewHolder).binding
        (binding as SelfReviewActiveItemBinding).actionButton.setOnClickListener { onItemClicked(item, it) }
    }

    private fun onItemClicked(item: SelfReviewSessionItem, view: View) {
        item.trackSelfReviewSession(
            reviewType = CoachingSession.ReviewType.SELF_REVIEW,
            widgetType = CoachingSession.WidgetType.ALL_SESSIONS,
            sessionType = CoachingSession.SessionType.ACTIVE
        )
        // trySend never suspends; when no collector is waiting, the failed result is ignored and
        // the tap is lost.
        clickSource.trySend(Pair(item, ReviewAction.REVIEW))
    }
}
