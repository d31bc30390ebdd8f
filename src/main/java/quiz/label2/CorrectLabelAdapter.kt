/*
 * Row adapter for label-quiz options that are both in the CORRECT state and of TEXT type, drawn
 * with the LabelOptionCorrectBinding layout. Binding alternates a dashed-line background by row
 * parity, sets the text's side margin by whether the item is a question or an answer, and shows a
 * correct or wrong icon only for completed items.
 */
package quiz.label2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.LabelOptionCorrectBinding
import app.util2.ResourceProvider
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.content.R
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class CorrectLabelAdapter(private val resourceHelper: ResourceProvider) :
    BaseRowAdapter<String, LabelItem>() {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LabelOptionCorrectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Claims a row only when both conditions hold; the non-null assertion expects the base adapter
     * never to pass a null item.
     */
    override fun isViewType(item: LabelItem?, position: Int): Boolean =
        item!!.getState() == QuizOptionState.CORRECT && item.getType() == LabelOptionType.TEXT

    override fun bind(
        item: LabelItem, position: Int, holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        with((holder as BindingViewHolder).binding as LabelOptionCorrectBinding) {
            // Even positions get the right-hand dashed line and odd ones the left, so rows 0, 1, 2
            // draw right, left, right.
            this.textView.background = ContextCompat.getDrawable(
                resourceHelper.context,
                if (position % 2 == 0) R.drawable.dashed_line_right else R.drawable.dashed_line_left
            )
            val params = this.textView.layoutParams as FrameLayout.LayoutParams
            // Question labels are indented from the start edge and answer labels from the end
            // edge, both by margin_8; the other side is reset to 0 because recycled rows keep
            // their old values.
            if (item.isQuestion()) {
                params.marginEnd = 0
                params.marginStart =
                    holder.itemView.resources.getDimension(com.caltavik.core.ui.R.dimen.margin_8).toInt()
            } else {
                params.marginStart = 0
                params.marginEnd =
                    holder.itemView.resources.getDimension(com.caltavik.core.ui.R.dimen.margin_8).toInt()
            }
            // The icon is hidden explicitly for unfinished items, because a recycled holder can
            // still show the icon from the item it held before.
            if (item.isCompleted()) {
                updateStatusIcon(this, item)
            } else {
                hideStatusIcon(this)
            }
            // Editing layoutParams in place does not trigger a new layout pass on its own, so one
            // is requested after the margins change.
            holder.itemView.requestLayout()
        }

    }


    private fun hideStatusIcon(binding: LabelOptionCorrectBinding) {
        binding.labelStatusIcon.visibility = View.GONE
    }

    private fun updateStatusIcon(binding: LabelOptionCorrectBinding, optionItem: LabelItem) {
        val stateToIcon: Map<QuizOptionState, Int> = mapOf(
            QuizOptionState.CORRECT to R.drawable.ic_true_false_correct,
            QuizOptionState.WRONG to R.drawable.ic_true_false_wrong
        )
        // The result of isCorrectAttempt is a QuizOptionState; only CORRECT and WRONG have icons
        // in the map, so the non-null lookup below cannot miss inside this branch.
        when (optionItem.isCorrectAttempt()) {
            QuizOptionState.CORRECT, QuizOptionState.WRONG -> {
                binding.labelStatusIcon.visibility = View.VISIBLE
                binding.labelStatusIcon.setImageResource(stateToIcon[optionItem.isCorrectAttempt()]!!)
            }

            else -> {
                binding.labelStatusIcon.visibility = View.GONE
            }
        }
    }

}
