/*
 * Lists feedback sessions that are not completed, one row per session, and turns row clicks into
 * pairs of item and ReviewAction on a private channel that callers read through eventFlow.
 * createViewHolder wraps an inflated ActiveFeedbackItemBinding in a BindingViewHolder, and
 * bindViewHolder casts back to that binding to attach three listeners. The status view passes the
 * channel itself to handleScheduleClick, while the action button and the more menu send their
 * pairs directly.
 */
package app.coaching.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feedback.handleScheduleClick
import app.feedback.reportResumeClicked
import app.feedback.reportReviewClicked
import app.feedback.FeedbackSessionItem
import app.util.setVisibleOrGone
import channels.EventFlowFactory
import coaching.actions.ReviewAction
import coaching.dashboard.binding.ActiveFeedbackItemBinding
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.ReviewType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.ScheduleAction
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.SessionType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.WidgetType
import kotlinx.coroutines.flow.receiveAsFlow
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

class ActiveFeedbackAdapter : BaseRowAdapter<String, FeedbackSessionItem>() {
	/**
	 * receiveAsFlow hands each sent pair to only one collector, so two collectors of eventFlow
	 * would split the clicks between them.
	 */
	private val events = EventFlowFactory.createChannel<Pair<FeedbackSessionItem, ReviewAction>>()
	val eventFlow = events.receiveAsFlow()

	override fun isViewType(item: FeedbackSessionItem?, position: Int): Boolean {
		// This is the exact opposite of ClosedFeedbackAdapter's check, so each non-null item
		// matches exactly one of the two adapters.
		return item != null && item.session.isCompleted.not()
	}

	override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ActiveFeedbackItemBinding.inflate(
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
		// The cast only holds for holders made by this adapter's createViewHolder; any other
		// holder throws ClassCastException.
		val binding = (holder as BindingViewHolder).binding as ActiveFeedbackItemBinding

		binding.run {
			// EditSchedule is matched by type and NewSession by equality; in every other case the
			// listener is cleared so a recycled row keeps no listener from an earlier item.
			when (item.session.scheduleAction) {
				is ScheduleAction.EditSchedule, ScheduleAction.NewSession -> {
					statusView.setOnClickListener {
						handleDetailsClick(item, this@ActiveFeedbackAdapter, it)
					}
				}
				else -> {
					statusView.setOnClickListener(null)
				}
			}
			actionButton.setOnClickListener { view ->
				handleReviewClick(item, this@ActiveFeedbackAdapter, view)
			}

			sessionDetails.sessionMoreMenu.setVisibleOrGone(item.session.availableOptions.isNotEmpty())
			sessionDetails.sessionMoreMenu.setOnClickListener { view ->
				handleMoreClick(this@ActiveFeedbackAdapter, item, view)
			}
		}
	}

	private fun handleDetailsClick(item: FeedbackSessionItem, adapter: ActiveFeedbackAdapter, view: View) {
		item.handleScheduleClick(
			WidgetType.ALL_SESSIONS,
			SessionType.ACTIVE,
			adapter.events
		)
	}

	private fun handleReviewClick(item: FeedbackSessionItem, adapter: ActiveFeedbackAdapter, view: View) {

		// showResumeButton only decides which of the two report calls runs; REVIEW is sent in both
		// cases.
		if (item.session.showResumeButton)
			item.reportResumeClicked(
				ReviewType.FEEDBACK_REVIEW,
				WidgetType.ALL_SESSIONS,
				SessionType.ACTIVE
			)
		else
			item.reportReviewClicked(
				ReviewType.FEEDBACK_REVIEW,
				WidgetType.ALL_SESSIONS,
				SessionType.ACTIVE
			)
		// trySend returns without suspending, which lets it run inside a click listener.
		adapter.events.trySend(Pair(item, ReviewAction.REVIEW))
	}

	private fun handleMoreClick(adapter: ActiveFeedbackAdapter, item: FeedbackSessionItem, view: View) {
		adapter.events.trySend(Pair(item, ReviewAction.SHOW_MORE_OPTIONS))
	}
}
