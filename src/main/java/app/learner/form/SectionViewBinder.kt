/*
 * Holds stateless binding helpers for section cards and selectable thumbs in the learner form.
 * Delegates such as SectionItemDelegate call them, and @JvmStatic makes them static methods for
 * Java callers. Each helper reads a LearnerSectionVo or a selectable row item and writes one view:
 * a text line with parameter counts and scores, the section title, the card background, or the
 * selection thumb. The object has no fields, so a result depends only on the arguments of that
 * call.
 */
package app.learner.form

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caltavik.android.database.enums.FormItemState
import com.caltavik.android.vos.SelectableRecyclerRowItem
import com.caltavik.android.vos.coaching.SectionType
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import com.caltavik.core.ui.R

object SectionViewBinder {
    @JvmStatic
    fun bindFilledParametersInfo(textView: TextView, sectionVo: LearnerSectionVo) {
        // For example, with formItemsFilledCount 3 and totalEPCount 10, both counts fill
        // filled_paramenter_info. A started, non-OVERALL section with showScore set and
        // calculatedPercentageScore 70 then gets "| <score label>: 70%" appended, and any other
        // section gets nothing appended.
        textView.text =
            textView.context.getString(
                R.string.filled_paramenter_info,
                sectionVo.formItemsFilledCount,
                sectionVo.totalEPCount
            ) +
            if (sectionVo.isFillingStarted &&
                sectionVo.sectionType != SectionType.OVERALL &&
                sectionVo.showScore
            ) {
                "| ${textView.context.getString(R.string.score)}: ${sectionVo.calculatedPercentageScore}%"
            } else {
                ""
            }
    }

    @JvmStatic
    fun bindSectionTitle(textView: TextView, sectionVo: LearnerSectionVo) {
        // An overall section uses the fixed overall-feedback label whatever its name is. Otherwise
        // a compulsory section passes its name through the asterisk format string, and an optional
        // section shows the bare name.
        textView.text =
            if (sectionVo.sectionType == SectionType.OVERALL) {
                textView.context.getString(R.string.overall_feedback)
            } else if (sectionVo.compulsory) {
                textView.context.getString(R.string.asterisk, sectionVo.name)
            } else {
                sectionVo.name
            }
    }

    @JvmStatic
    fun bindMaxScoreInfo(textView: TextView, sectionVo: LearnerSectionVo) {
        // Gives the parameter count, then " | ", then the max_score label from the content
        // module's resources followed by maxScore, so totalEPCount 5 with maxScore 20 ends in "|
        // <label> 20".
        textView.text =
            "${textView.context.getString(
                R.string.num_of_parameters,
                sectionVo.totalEPCount
            )} | ${textView.context.getString(
                com.caltavik.content.R.string.max_score
            )} ${sectionVo.maxScore}"
    }

    @JvmStatic
    fun bindAverageScoreInfo(textView: TextView, sectionVo: LearnerSectionVo) {
        // Builds the same layout as the max-score line, but the score part comes from
        // formatAverageScore and shows "--" when the section has no score.
        textView.text =
            "${textView.context.getString(
                R.string.num_of_parameters,
                sectionVo.totalEPCount
            )} " +
            "| ${textView.context.getString(R.string.average_score)}: ${formatAverageScore(sectionVo)}"
    }

    @JvmStatic
    fun setSectionBackground(view: ViewGroup, sectionVo: LearnerSectionVo) {
        // Picks one of six drawables. In SUBMISSION_REQUESTED state, isFilled marks the card
        // correct or wrong; in any other state it is normal or transparent. The top-only variant
        // is used when the card is expanded, so an expanded, unfilled section awaiting submission
        // gets card_top_wrong.
        view.setBackgroundResource(
            if (sectionVo.state == FormItemState.SUBMISSION_REQUESTED) {
                if (sectionVo.isFilled) {
                    if (sectionVo.isExpanded) R.drawable.card_top_correct else R.drawable.card_correct
                } else {
                    if (sectionVo.isExpanded) R.drawable.card_top_wrong else R.drawable.card_wrong
                }
            } else {
                if (sectionVo.isExpanded) R.drawable.card_top_normal else R.drawable.button_rounded_transparent
            }
        )
    }

    /**
     * A null score yields "--". Any other score yields calculatedScore as text, and the score
     * value itself only decides which branch is taken.
     */
    private fun formatAverageScore(vo: LearnerSectionVo): String =
        vo.score?.toInt()?.let {
            vo.calculatedScore.toString()
        } ?: "--"

    @JvmStatic
    fun bindThumbSelection(
        imageView: ImageView,
        selectableRecyclerRowItem: SelectableRecyclerRowItem<String>
    ) {
        // The background is reset on every bind, so a recycled view does not keep the tinted or
        // unselected drawable of an earlier item. The later non-null assertion relies on this
        // assignment.
        imageView.background = ContextCompat.getDrawable(imageView.context, R.drawable.background_course_thumb)
        // Outside selection mode the thumb is set to GONE, so it takes no layout space at all.
        if (selectableRecyclerRowItem.inSelectionMode) {
            imageView.visibility = View.VISIBLE
            // A selected thumb gets an accent-tinted background with a white tick drawn over it.
            if (selectableRecyclerRowItem.isSelected) {
                imageView.background!!.setColorFilter(
                    ContextCompat.getColor(imageView.context, R.color.colorAccent),
                    PorterDuff.Mode.SRC_IN
                )
                imageView.setImageResource(R.drawable.ic_tick_blue)
                imageView.setColorFilter(
                    ContextCompat.getColor(imageView.context, com.caltavik.content.R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                // An unselected thumb swaps to the unselected background and clears both the image
                // and its tint, so no tick or white filter from a reused view remains.
                imageView.background =
                    ContextCompat.getDrawable(
                        imageView.context,
                        R.drawable.backgroiund_unselected_learning_objact
                    )
                imageView.setImageDrawable(null)
                imageView.clearColorFilter()
            }
        } else {
            imageView.visibility = View.GONE
        }
    }
}
