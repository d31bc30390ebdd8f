/*
 * Serves as the shared base for learner form row delegates: it decides which rows a delegate
 * handles and publishes row events. Subclasses override matches, which the adapter reaches through
 * matchesItem. bind wires the info icon and hides the comment and remediation footers for
 * score-and-question-only items. Events leave through eventSubject, as INFO when an info icon is
 * tapped or as FormRefreshEvent when a subclass calls sendFormUpdateEvent. Helpers collapse or
 * show section rows and pick card backgrounds from the submission state and the row's position.
 */
package app.learner.form

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisibleOrGone
import com.intuit.sdp.R.dimen
import com.caltavik.android.database.enums.FormItemState
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Position
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import com.caltavik.core.ui.R.drawable
import com.caltavik.mission.learner.R
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.PublishSubject

abstract class FormItemDelegate : BaseRowAdapter<String, RecyclerRowItem<String>>() {
    /**
     * A PublishSubject only delivers events emitted after subscription, and each delegate instance
     * owns its own subject, so a listener must subscribe to every delegate it cares about.
     */
    val eventSubject: PublishSubject<FormUpdateEvent> = PublishSubject.create()

    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)

        // The safe call skips layouts without infoImg. The listener is replaced on every bind, so
        // a recycled view reports the item it currently shows.
        holder.itemView.findViewById<ImageView>(R.id.infoImg)?.setOnClickListener {
            this@FormItemDelegate.emitInfoClicked(item, it)
        }

        if (item is LearnerFormItemVO && item.showScoreAndQuestionOnly) {
            hideFooters(holder.itemView, item)
        }
    }

    /** Whether this row shows [item]: the form the learner form's rows override. */
    open fun matches(item: RecyclerRowItem<String>, position: Int): Boolean = false

    /**
     * The default matches returns false, so a subclass that does not override it never claims a
     * row.
     */
    override fun matchesItem(item: RecyclerRowItem<String>, position: Int): Boolean = matches(item, position)

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        super.onViewDetached(holder)
    }

    /**
     * FormRefreshEvent carries whether the form should refresh, defaulting to true. INFO carries the row
     * whose info icon was tapped.
     */
    sealed class FormUpdateEvent {
        data class FormRefreshEvent(val refreshForm: Boolean = true): FormUpdateEvent()
        data class INFO(val item: RecyclerRowItem<String>): FormUpdateEvent()
    }

    private fun emitInfoClicked(item: RecyclerRowItem<String>, view: View) {
        // onNext delivers synchronously on the calling thread, so subscribers run inside the click
        // handler.
        eventSubject.onNext(FormUpdateEvent.INFO(item))
    }

    /**
     * Subclasses call this after a user change; with the default argument, listeners receive
     * FormRefreshEvent(refreshForm = true).
     */
    protected fun sendFormUpdateEvent(refreshForm: Boolean = true) {
        eventSubject.onNext(FormUpdateEvent.FormRefreshEvent(refreshForm))
    }

    private fun hideFooters (binding: View, item: RecyclerRowItem<String>) {
        if (item is LearnerFormItemVO && item.showScoreAndQuestionOnly) {
            binding.findViewById<View>(R.id.footerComment)?.setVisibleOrGone(false)
            binding.findViewById<View>(R.id.footerRemediation)?.setVisibleOrGone(false)
        }
    }

    /**
     * A hidden section becomes GONE with zero width and the _10sdp dimension as height. A shown
     * section becomes VISIBLE with match-parent width and height, as learner_form_section sets.
     */
    fun bindSectionVisibility(item: LearnerSectionVo, holder: RecyclerView.ViewHolder) {
        if (item.showSection.not()) {
            holder.itemView.visibility = View.GONE
            val params: ViewGroup.LayoutParams = holder.itemView.layoutParams
            // getDimension returns pixels as a float and toInt truncates it, so 27.5 becomes 27.
            params.height = holder.itemView.resources.getDimension(dimen._10sdp).toInt()
            params.width = 0
            // Reassigning layoutParams makes the view request a new layout, so the size change
            // takes effect.
            holder.itemView.layoutParams = params
        } else {
            holder.itemView.visibility = View.VISIBLE
            val params: ViewGroup.LayoutParams = holder.itemView.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = params
        }
    }

    companion object {
        @JvmStatic
        fun setCardBackground(view: ViewGroup, formItem: LearnerFormItemVO) {
            // Only SUBMISSION_REQUESTED items get the wrong or correct backgrounds; every other
            // state uses the normal set chosen by position.
            val background = if (formItem.state == FormItemState.SUBMISSION_REQUESTED) {
                // An item is marked wrong only when it is compulsory and its section is not
                // filled. For example, a compulsory TOP item with sectionFilled false gets
                // card_top_wrong.
                if (!formItem.sectionFilled && formItem.compulsory) {
                    when (formItem.position) {
                        Position.SINGLE -> drawable.card_wrong
                        Position.TOP -> drawable.card_top_wrong
                        Position.MIDDLE -> drawable.card_side_edge_wrong
                        Position.BOTTOM -> drawable.card_bottom_wrong
                        else -> drawable.card_side_edge_correct
                    }
                } else {
                    when (formItem.position) {
                        Position.SINGLE -> drawable.card_correct
                        Position.TOP -> drawable.card_top_correct
                        Position.MIDDLE -> drawable.card_side_edge_correct
                        Position.BOTTOM -> drawable.card_bottom_correct
                        else -> drawable.card_side_edge_correct
                    }
                }
            } else {
                when (formItem.position) {
                    Position.SINGLE -> drawable.card_normal
                    Position.TOP -> drawable.card_top_normal
                    Position.MIDDLE -> drawable.card_side_edge_normal
                    Position.BOTTOM -> drawable.card_bottom_normal
                    else -> drawable.card_side_edge_normal
                }
            }
            // The chosen drawable replaces whatever background a previous binding left on the
            // reused card.
            view.setBackgroundResource(background)
        }
    }
}
