/*
 * Builds list rows in the same layout as ReviewerSubmissionAdapter, but from sessionNo and
 * SessionState. The title is the submission number with its ordinal suffix. The status line and
 * colour come from the session state. The third line gives the review date or the not-reviewed
 * text. The row whose sessionNo matches selectedSessionNo is highlighted.
 */
package app.coaching.form2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.review.binding.SubmissionListItemBinding
import app.util.FormDataUtils
import app.util2.ordinalSuffix
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.android.vos.reviewer.mission.SubmissionInfo
import com.caltavik.core.ui.R
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder
import java.util.Date

class SessionSubmissionAdapter(private val selectedSessionNo: Int) : BaseRowAdapter<String, MinSessionVo>() {
    /**
     * A reviewed session with a null reviewedOn shows an empty string rather than failing.
     */
    private fun buildReviewedDateText(vo: MinSessionVo, context: Context) =
        if (vo.isReviewed) {
            // reviewedOn is wrapped in Date(long), so it is read as epoch milliseconds.
            vo.reviewedOn?.let { reviewedOn ->
                context.getString(R.string.reviewed_on_with_date, FormDataUtils.formatDateShort(Date(reviewedOn)))
            } ?: context.getString(com.caltavik.core.ui.R.string.empty)
        } else {
            context.getString(com.caltavik.review.R.string.not_reviewed)
        }

    /**
     * MACHINE_REDO and REVIEWER_REDO are red and RESET is grey; all other states are transparent
     * and paired with empty text.
     */
    private fun sessionStateColor(state: SessionState) = when (state) {
        SessionState.MACHINE_REDO, SessionState.REVIEWER_REDO -> R.color.wrong_red
        SessionState.RESET -> R.color.light_grey
        else -> R.color.transparent
    }

    private fun sessionStateText(state: SessionState, context: Context) =
        context.getString(
            when (state) {
                SessionState.MACHINE_REDO, SessionState.REVIEWER_REDO -> com.caltavik.review.R.string.asked_to_reattempt
                SessionState.RESET -> com.caltavik.review.R.string.progress_reset
                else -> R.string.empty
            }
        )

    private fun buildSubmissionInfo(vo: MinSessionVo, context: Context): SubmissionInfo {
        val sessionId = vo.sessionNo.toString()
        // The number is passed twice: once as the value and once, through ordinalSuffix, as its
        // suffix for the format string.
        val sessionTitle = context.getString(R.string.submission_number, vo.sessionNo, vo.sessionNo.ordinalSuffix())
        val sessionSubtitle = sessionStateText(vo.sessionState, context)
        val sessionReviewerText = buildReviewedDateText(vo, context)
        val sessionStateColor = sessionStateColor(vo.sessionState)
        return SubmissionInfo(
            id = sessionId,
            firstText = sessionTitle,
            secondText = sessionSubtitle,
            secondTextColor = sessionStateColor,
            thirdText = sessionReviewerText,
            isSelected = vo.sessionNo == selectedSessionNo
        )
    }

    override fun isViewType(item: MinSessionVo?, position: Int) = true

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val record = SubmissionListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(record)
    }

    /**
     * The session variable is set before the base bind so the layout's binding sees this row's
     * session.
     */
    override fun bind(item: MinSessionVo, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        // The row's session, before the row binds: its approval flag shows in the row's icon.
        (holder as BindingViewHolder).binding.setVariable(app.review.BR.session, item)
        super.bind(item, position, holder, *payloads)
        val context = holder.itemView.context
        val sessionInfo = buildSubmissionInfo(item, context)
        ((holder as BindingViewHolder).binding as SubmissionListItemBinding).run {
            firstText.text = sessionInfo.firstText
            secondText.text = sessionInfo.secondText
            // The colour is rewritten on every bind, so recycled rows do not keep another row's
            // colour.
            sessionInfo.secondTextColor?.let { secondText.setTextColor(ContextCompat.getColor(context, it)) }
            thirdText.text = sessionInfo.thirdText
            // The background is set in both branches so that a highlight does not carry over when
            // a row is recycled.
            if (sessionInfo.isSelected) {
                rootLayout.setBackgroundColor(ContextCompat.getColor(context, com.caltavik.review.R.color.submission_item_background))
            } else {
                rootLayout.setBackgroundColor(ContextCompat.getColor(context, com.caltavik.content.R.color.white))
            }
        }
    }

    companion object
}
