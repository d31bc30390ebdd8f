/*
 * Shows sessions as list rows. Each MinSessionVo is turned into a SubmissionInfo holding three
 * things. The title carries the sequence number and review date. The status line has its own
 * colour. The reviewer line gives the reviewer's name and, when a score exists, a score
 * percentage. bind writes these texts into the row and highlights the row whose sessionNo equals
 * selectedSessionNo.
 */
package app.coaching.form2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.review.binding.SubmissionListItemBinding
import app.util.DateTimeUtils
import app.util2.formatWithFractionDigits
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.android.vos.reviewer.mission.SubmissionInfo
import com.caltavik.coaching.reviewer.R
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

/**
 * selectedSessionNo is a private val, so the highlighted session stays fixed for the adapter's
 * lifetime.
 */
class ReviewerSubmissionAdapter(private val selectedSessionNo: Int) : BaseRowAdapter<String, MinSessionVo>() {
    private fun buildReviewerText(vo: MinSessionVo, context: Context): String {
        // Declared var because the score suffix may be appended below.
        var reviewerText = if (vo.ifSelf()) {
            context.getString(R.string.session_reviewer_name_self)
        } else {
            context.getString(R.string.session_reviewer_name, vo.reviewerName)
        }

        // The maxScore > 0 check prevents division by zero. Unreviewed sessions get no score part.
        if (vo.isReviewed && vo.maxScore > 0) {
            val score = (vo.score ?: 0).toDouble() / vo.maxScore * 100
            reviewerText += " | ${String.format(
                context.getString(com.caltavik.core.ui.R.string.review_score_percent),
                score.formatWithFractionDigits(1)
            )}"
        }

        return reviewerText
    }

    /**
     * Redo states are shown red, REATTEMPT grey, and every other state transparent, which pairs
     * with the empty text below.
     */
    private fun reviewerStateColor(state: ReviewerState) = when (state) {
        ReviewerState.MACHINE_REDO, ReviewerState.REVIEWER_REDO -> com.caltavik.core.ui.R.color.wrong_red
        ReviewerState.REATTEMPT -> com.caltavik.core.ui.R.color.light_grey
        else -> com.caltavik.core.ui.R.color.transparent
    }

    /**
     * The text choice mirrors reviewerStateColor, so a row's colour and wording always come from
     * the same state.
     */
    private fun reviewerStateText(state: ReviewerState, context: Context) =
        context.getString(
            when (state) {
                ReviewerState.MACHINE_REDO, ReviewerState.REVIEWER_REDO -> com.caltavik.review.R.string.asked_to_reattempt
                ReviewerState.REATTEMPT -> com.caltavik.review.R.string.progress_reset
                else -> com.caltavik.core.ui.R.string.empty
            }
        )

    private fun buildSubmissionInfo(vo: MinSessionVo, context: Context): SubmissionInfo {
        val sessionId = vo.sessionNo.toString()
        // A reviewed session must have reviewedOn set; a null value throws at the !! below.
        val sessionTitle = if (vo.isReviewed) {
            context.getString(
                R.string.session_number,
                vo.sequenceNumber,
                DateTimeUtils.formatDateMedium(vo.reviewedOn!!)
            )
        } else {
            // Unreviewed sessions put the not-reviewed text in the slot where the date would go.
            context.getString(R.string.session_number, vo.sequenceNumber, context.getString(com.caltavik.review.R.string.not_reviewed))
        }
        val sessionSubtitle = reviewerStateText(vo.reviewerState, context)
        val sessionReviewerText = buildReviewerText(vo, context)
        val sessionStateColor = reviewerStateColor(vo.reviewerState)
        return SubmissionInfo(
            id = sessionId,
            firstText = sessionTitle,
            secondText = sessionSubtitle,
            secondTextColor = sessionStateColor,
            thirdText = sessionReviewerText,
            isSelected = vo.sessionNo == selectedSessionNo
        )
    }

    /**
     * Every item uses the same row type.
     */
    override fun isViewType(item: MinSessionVo?, position: Int) = true

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val record = SubmissionListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(record)
    }

    override fun bind(item: MinSessionVo, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        // The row's session, before the row binds: its approval flag shows in the row's icon.
        (holder as BindingViewHolder).binding.setVariable(app.review.BR.session, item)
        // The base bind runs after the session variable is set and before the texts below are
        // written.
        super.bind(item, position, holder, *payloads)
        val context = holder.itemView.context
        val sessionInfo = buildSubmissionInfo(item, context)
        ((holder as BindingViewHolder).binding as SubmissionListItemBinding).run {
            firstText.text = sessionInfo.firstText
            secondText.text = sessionInfo.secondText
            // A colour is set on every bind, which replaces any colour left on a recycled row.
            sessionInfo.secondTextColor?.let { secondText.setTextColor(ContextCompat.getColor(context, it)) }
            thirdText.text = sessionInfo.thirdText
            // Both branches set the background, so a recycled row never keeps a stale highlight.
            if (sessionInfo.isSelected) {
                rootLayout.setBackgroundColor(ContextCompat.getColor(context, com.caltavik.review.R.color.submission_item_background))
            } else {
                rootLayout.setBackgroundColor(ContextCompat.getColor(context, com.caltavik.content.R.color.white))
            }
        }
    }
}
