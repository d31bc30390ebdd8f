/*
 * Static binding adapters, marked JvmStatic so layout binding expressions can call them, for
 * section header rows. They fill in the filled-count and score text and the title, pick the
 * background from submission state and expansion, and set the expand arrow and the selection
 * badge. Each call reads only the object passed in and sets view properties directly.
 */
package app.coaching.evalform

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caltavik.android.database.enums.FormItemState
import com.caltavik.android.vos.SelectableRecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.coaching.SectionType
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.core.ui.R
import com.caltavik.evaluationform.R as EvaluationFormR

object SectionBindings {

    /**
     * The count text is always shown. The score part is added only when filling has started, the
     * section is not OVERALL and showScore is set. For example, 3 of 5 filled with a score of 60
     * gives the count string, then "| ", the score label and ": 60%".
     */
    @JvmStatic
    fun bindFilledInfo(textView: TextView, sectionVo: SectionVo) {
        textView.text = textView.context.getString(
            R.string.filled_paramenter_info,
            sectionVo.formItemsFilledCount,
            sectionVo.totalEPCount
        ) + if (sectionVo.isFillingStarted && sectionVo.sectionType != SectionType.OVERALL && sectionVo.showScore) {
            "| " + textView.context.getString(R.string.score) + ": ${sectionVo.calculatedPercentageScore}%"
        } else {
            ""
        }
    }

    @JvmStatic
    fun bindTitle(textView: TextView, sectionVo: SectionVo) {
        // OVERALL sections show a fixed title, even when they are compulsory.
        textView.text = if (sectionVo.sectionType == SectionType.OVERALL) {
            textView.context.getString(R.string.overall_feedback)
        } else if (sectionVo.compulsory) {
            textView.context.getString(R.string.asterisk, sectionVo.name)
        } else {
            sectionVo.name
        }
    }

    @JvmStatic
    fun setCardBackground(view: ViewGroup, sectionVo: SectionVo) {
        // During a submission request, a filled section is shown as correct and an unfilled one as
        // wrong. Expanded sections use the top-shaped card variant. Outside a submission request,
        // a collapsed header uses the transparent ripple background.
        view.setBackgroundResource(
            if (sectionVo.state == FormItemState.SUBMISSION_REQUESTED) {
                if (sectionVo.isFilled)
                    if (sectionVo.isExpanded) R.drawable.card_top_correct else R.drawable.card_correct
                else
                    if (sectionVo.isExpanded) R.drawable.card_top_wrong else R.drawable.card_wrong

            } else {
                if (sectionVo.isExpanded) R.drawable.card_top_normal else EvaluationFormR.drawable.ripple_backround_rounded_transparent
            }
        )
    }

    @JvmStatic
    fun setExpandIcon(imageView: ImageView, expandable: Expandable<String>) {
        if (expandable.isExpanded) imageView.setImageResource(R.drawable.ic_down_arrow_grey)
        else imageView.setImageResource(EvaluationFormR.drawable.ic_next_arrow_grey)
    }

    @JvmStatic
    fun bindSelection(imageView: ImageView, selectableRecyclerRowItem: SelectableRecyclerRowItem<String>) {
        // The background is reset on every call, so a recycled view starts from the thumb drawable
        // before the selected or unselected styling is applied.
        imageView.background = ContextCompat.getDrawable(imageView.context, R.drawable.background_course_thumb)
        if (selectableRecyclerRowItem.inSelectionMode) {
            imageView.visibility = View.VISIBLE
            // A selected row tints the background with the accent colour and shows a white tick.
            // An unselected row swaps the background and clears the image and its filter.
            if (selectableRecyclerRowItem.isSelected) {
                imageView.background!!.setColorFilter(ContextCompat.getColor(imageView.context, R.color.colorAccent), PorterDuff.Mode.SRC_IN)
                imageView.setImageResource(R.drawable.ic_tick_blue)
                imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.white),PorterDuff.Mode.SRC_IN)
            } else {
                imageView.background = ContextCompat.getDrawable(imageView.context, R.drawable.backgroiund_unselected_learning_objact)
                imageView.setImageDrawable(null)
                imageView.clearColorFilter()
            }

        } else {
            imageView.visibility = View.GONE
        }

    }

}
