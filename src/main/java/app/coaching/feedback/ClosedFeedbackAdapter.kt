/*
 * Lists completed feedback sessions, using the same channel and eventFlow pattern as
 * ActiveFeedbackAdapter. Its only interaction is the more menu, which sends the item paired with
 * SHOW_MORE_OPTIONS.
 */
package app.coaching.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feedback.FeedbackSessionItem
import app.util.setVisibleOrGone
import channels.EventFlowFactory
import coaching.actions.ReviewAction
import coaching.dashboard.binding.ClosedFeedbackItemBinding
import kotlinx.coroutines.flow.receiveAsFlow
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

class ClosedFeedbackAdapter : BaseRowAdapter<String, FeedbackSessionItem>() {
	private val events = EventFlowFactory.createChannel<Pair<FeedbackSessionItem, ReviewAction>>()
	val eventFlow = events.receiveAsFlow()

	override fun isViewType(item: FeedbackSessionItem?, position: Int): Boolean {
		// Null items and sessions that are not completed are left to other adapters.
		return item != null && item.session.isCompleted
	}

	override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ClosedFeedbackItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		return BindingViewHolder(binding)
	}

	override fun bindViewHolder(
		item: FeedbackSessionItem,
		position: Int,
		holder: RecyclerView.ViewHolder,
		vararg payloads: Any
	) {
		super.bindViewHolder(item, position, holder, *payloads)
		// This cast depends on createViewHolder having built a BindingViewHolder around a
		// ClosedFeedbackItemBinding.
		val binding = (holder as BindingViewHolder).binding as ClosedFeedbackItemBinding

		binding.run {
			// An empty options list hides the menu, but its click listener is still attached.
			infoView.sessionMoreMenu.setVisibleOrGone(item.session.availableOptions.isNotEmpty())
			infoView.sessionMoreMenu.setOnClickListener { view ->
				handleMoreClick(this@ClosedFeedbackAdapter, item, view)
			}
		}
	}

	private fun handleMoreClick(adapter: ClosedFeedbackAdapter, item: FeedbackSessionItem, view: View) {
		adapter.events.trySend(Pair(item, ReviewAction.SHOW_MORE_OPTIONS))
	}
}
