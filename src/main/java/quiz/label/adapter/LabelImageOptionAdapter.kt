/*
 * Renders the image options of a label quiz in a RecyclerView. Each row inflates
 * AssessmentLabelImageOptionBinding, sends image taps with the option's media id to the
 * ImageClickListener, and styles the card from the option's QuizOptionState. bindOptionState picks
 * the background and bottom margin for each state. It then calls applyEdgeMargins or
 * applyOptionMargins to set the side margins, depending on whether the item is a question or an
 * answer. The margins are changed on the card's existing layout params, which is why a layout
 * request follows.
 */
package quiz.label.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.getDimensionPixels
import app.databinding3.AssessmentLabelImageOptionBinding
import app.util2.ResourceProvider
import com.caltavik.android.modules.content.quiz.label.LabelView
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.content.R
import com.caltavik.core.ui.R.dimen
import quiz.label.ImageClickListener
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class LabelImageOptionAdapter(
    private val resourceHelper: ResourceProvider,
    private val quizImageClickListener: ImageClickListener
) : BaseRowAdapter<String, LabelItem>() {

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            AssessmentLabelImageOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Claims only IMAGE-type items for this adapter; a null item throws because of !!.
     */
    override fun isViewType(
        item: LabelItem?,
        position: Int
    ): Boolean {
        return item!!.getType() == LabelOptionType.IMAGE
    }

    override fun bind(
        item: LabelItem,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        // The base bind runs first. The click listener is then replaced on every bind, so a
        // recycled view never sends the media id of an item it showed before.
        super.bind(item, position, holder, *payloads)

        val binding = (holder as BindingViewHolder).binding as AssessmentLabelImageOptionBinding
        binding.optionImage.setOnClickListener {
            // Taps on items without a media id are ignored.
            item.getMediaId()?.let {
                quizImageClickListener.onImageClick(it)
            }
        }
        bindOptionState(binding, item, position)

    }

    // Background and margins of the option card follow the option's quiz state
    private fun bindOptionState(
        binding: AssessmentLabelImageOptionBinding,
        item: LabelItem,
        position: Int
    ) {
        val params = binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
        var bottomMargin: Int
        // WRONG, CORRECT and MATCH draw a dashed line whose colour marks the result and whose side
        // depends on the column: right for a question, left for an answer. Of these three, only
        // WRONG uses the tight margin_2 bottom margin.
        when (item.getState()) {
            QuizOptionState.WRONG -> {
                val drawable = if (item.isQuestion()) R.drawable.dashed_line_right_red
                else R.drawable.dashed_line_left_red
                binding.rootLayout.background = ContextCompat.getDrawable(resourceHelper.context, drawable)
                bottomMargin = binding.root.getDimensionPixels(dimen.margin_2)
                LabelView.setBottomMargin(bottomMargin, params)
                applyEdgeMargins(item, params, binding)
            }

            QuizOptionState.CORRECT -> {
                val drawable = if (item.isQuestion()) R.drawable.dashed_line_right
                else R.drawable.dashed_line_left
                binding.rootLayout.background = ContextCompat.getDrawable(resourceHelper.context, drawable)
                bottomMargin = binding.root.getDimensionPixels(dimen.margin_16)
                LabelView.setBottomMargin(bottomMargin, params)
                applyEdgeMargins(item, params, binding)
            }
            QuizOptionState.MATCH -> {
                val drawable = if (item.isQuestion()) R.drawable.dashed_line_right_blue
                else R.drawable.dashed_line_left_blue
                binding.rootLayout.background = ContextCompat.getDrawable(resourceHelper.context, drawable)
                bottomMargin = binding.root.getDimensionPixels(dimen.margin_16)
                LabelView.setBottomMargin(bottomMargin, params)
                applyEdgeMargins(item, params, binding)
            }

            // SELECTED and every other state use a flat colour and the option margins instead of
            // the edge margins.
            QuizOptionState.SELECTED -> {
                binding.rootLayout.setBackgroundColor(
                    resourceHelper.getColor(
                        R.color.label_selection
                    )
                )
                bottomMargin = binding.root.getDimensionPixels(dimen.margin_16)
                LabelView.setBottomMargin(bottomMargin, params)
                applyOptionMargins(item, params, binding)
            }
            else -> {
                binding.rootLayout.setBackgroundColor(
                    resourceHelper.getColor(
                        R.color.default_option
                    )
                )
                // A completed item in the default state gets the tight margin_2 bottom margin,
                // like WRONG; an unfinished one keeps margin_16.
                if(item.isCompleted()){
                    bottomMargin = binding.root.getDimensionPixels(dimen.margin_2)
                    LabelView.setBottomMargin(bottomMargin, params)
                } else{
                    bottomMargin = binding.root.getDimensionPixels(dimen.margin_16)
                    LabelView.setBottomMargin(bottomMargin, params)
                }

                applyOptionMargins(item, params, binding)
            }
        }
        // The params object was changed in place, so without requestLayout the new margins would
        // not be applied until some other layout pass.
        binding.cardView.requestLayout()
    }

    /**
     * Pulls the card flush to the side of its dashed line: a question gets start margin_8 and end
     * 0, and an answer gets start 0 and end margin_8. getDimension returns a float in pixels,
     * which toInt truncates.
     */
    private fun applyEdgeMargins(
        item: LabelItem,
        params: ViewGroup.MarginLayoutParams,
        binding: AssessmentLabelImageOptionBinding
    ) {
        if (item.isQuestion()) {
            params.marginEnd = 0
            params.marginStart = binding.root.resources.getDimension(dimen.margin_8).toInt()
        } else {
            params.marginStart = 0
            params.marginEnd = binding.root.resources.getDimension(dimen.margin_8).toInt()
        }
    }

    /**
     * Identical to applyEdgeMargins for answers. A question also keeps an end gap of margin_16,
     * taken from the recycler widget dimens rather than the core UI ones.
     */
    private fun applyOptionMargins(
        item: LabelItem,
        params: ViewGroup.MarginLayoutParams,
        binding: AssessmentLabelImageOptionBinding
    ) {
        if (item.isQuestion()) {
            params.marginEnd = binding.root.resources
                .getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_16).toInt()
            params.marginStart = binding.root.resources.getDimension(dimen.margin_8).toInt()
        } else {
            params.marginStart = 0
            params.marginEnd = binding.root.resources.getDimension(dimen.margin_8).toInt()
        }
    }
}
