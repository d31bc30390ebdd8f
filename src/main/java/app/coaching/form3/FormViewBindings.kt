/*
 * Writes form data onto text views: progress counts, closed, reviewed or scheduled dates, status
 * labels, reviewer state text, score percentages and self-review prompts. Each function is a
 * stateless @JvmStatic call that takes a view and nullable data, using either the vos coaching
 * FormData or the felix entity FormData. Timestamps arrive in seconds and are multiplied by 1000
 * before formatDisplayDate turns them into a today, tomorrow or short date string. The date and
 * status binders check their cases in a similar order: self-review hides the view, then closed,
 * then reviewed, then scheduled, with the first match ending the call.
 */
package app.coaching.form3

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.coaching.form2.isClosedState
import app.util.FormDataUtils
import app.util.setVisibleOrGone
import app.util2.ordinalSuffix
import com.caltavik.android.vos.coaching.FormData
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.form.getReviewedOn
import com.caltavik.felix.beans.enity.form.isReviewed
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

object FormViewBindings {

    @JvmStatic
    fun setProgressText(textView: TextView, data: FormData?) {
        // Null data leaves the text unchanged. The numerator counts filled parameters and the
        // denominator counts only normal items, so 3 filled of 5 normal items shows "3/5".
        data?.let {
            val progress = it.filledParametersCount().toString()
            val total = FormDataUtils.getNormalFormItems(data).size
            textView.text = "$progress/$total"
        }
    }

    @JvmStatic
    fun bindClosedOrReviewedDate(
        textView: AppCompatTextView,
        data: com.caltavik.felix.beans.enity.form.FormData?,
        isClosed: Boolean?,
        isSelfReview: Boolean?
    ) {
        // Self-review forms hide the date outright, before data is even checked.
        if (isSelfReview == true) {
            textView.visibility = View.GONE
            return
        }

        // Null data returns without touching visibility, so the view keeps whatever state it had.
        if (data == null) return

        // Handle closed date
        if (isClosed == true && data.reviewerLearnerSummary?.entityState == EntityState.COMPLETED) {
            // If closedOn is null the code falls through to the reviewed date even for a closed
            // form; for example closedOn 86400 seconds becomes Date(86400000) milliseconds.
            data.reviewerLearnerSummary?.closedOn?.let { closedOn ->
                val displayDate = Date(closedOn * 1000)
                textView.text = formatDisplayDate(displayDate, textView.context)
                textView.setVisibleOrGone(true)
                return
            }
        }

        // Handle reviewed date
        data.getReviewedOn()?.let { reviewedOn ->
            if (reviewedOn > 0) {
                val reviewDate = Date(reviewedOn * 1000)
                textView.text = formatDisplayDate(reviewDate, textView.context)
                textView.setVisibleOrGone(true)
            } else {
                textView.setVisibleOrGone(false)
            }
            return
        }

        // Handle scheduled date
        data.reviewerLearnerSummary?.scheduledFrom?.takeIf { it > 0 }?.let { scheduledOn ->
            val scheduleDate = Date(scheduledOn * 1000)
            textView.text = formatDisplayDate(scheduleDate, textView.context)
            textView.setVisibleOrGone(true)
            return
        }
        textView.setVisibleOrGone(false)
    }

    // Helper function to format dates
    private fun formatDisplayDate(date: Date, context: Context): String {
        // The today string comes from the evaluationform resources and the tomorrow string from
        // the core ui resources; anything else goes to FormDataUtils.formatDateShort.
        return when {
            DateUtils.isToday(date.time) -> context.getString(com.caltavik.evaluationform.R.string.today)
            isTomorrow(date) -> context.getString(R.string.tomorrow)
            else -> FormDataUtils.formatDateShort(date)
        }
    }

    // Helper function to check if date is tomorrow
    private fun isTomorrow(date: Date): Boolean {
        // Uses the default calendar and time zone. Comparing both year and day of year handles
        // rollover: on Dec 31, adding one day gives Jan 1 of the next year with DAY_OF_YEAR 1.
        val tomorrow = Calendar.getInstance()
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        return dateCalendar.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
                dateCalendar.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Label counterpart to bindClosedOrReviewedDate: the view is made visible first and hidden
     * again only when no case matches.
     */
    @JvmStatic
    fun bindStatusLabel(
        textView: AppCompatTextView,
        data: com.caltavik.felix.beans.enity.form.FormData?,
        isClosed: Boolean?,
        isSelfReview: Boolean?
    ) {
        if (isSelfReview == true) {
            textView.visibility = View.GONE
            return
        }

        // Null data leaves the view as it was, unlike self-review which hides it.
        data?.let {  // Just null check
            textView.setVisibleOrGone(true)
            // Handle closed state
            if (isClosed == true && it.reviewerLearnerSummary?.entityState?.isClosedState() == true) {
                textView.setText(com.caltavik.evaluationform.R.string.closed_on)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.correct_green))
                return
            }

            // Handle unscheduled state
            if (isClosed == true && it.reviewerLearnerSummary?.reviewerState == ReviewerState.UNSCHEDULED) {
                textView.setText(R.string.unscheduled)
                return
            }

            // Handle reviewed state
            if (it.getReviewedOn() != null) {
                textView.setText(R.string.reviewed_on)
                return
            }

            // Handle scheduled state
            if (it.reviewerLearnerSummary?.scheduledOn != null) {
                textView.setText(R.string.scheduled_on)
                return
            }
            textView.setVisibleOrGone(false)
        }

    }

    @JvmStatic
    fun setSessionLabel(textView: TextView, seqNumber: Int) {
        // The result is the number, then the ordinalSuffix text, then the session string, joined
        // with no separator.
        val suffix = ordinalSuffix(seqNumber)
        textView.text = seqNumber.toString() + suffix + textView.context.getString(R.string.session)
    }

    @JvmStatic
    fun setReviewerStateText(textView: TextView, formData: com.caltavik.felix.beans.enity.form.FormData?) {
        // Check if reviewed first
        if (formData != null && formData.isReviewed()) {
            textView.text = textView.context.getString(R.string.completed)
            return
        }

        // A null form or state gives a null resource id, so the text is left unchanged; a
        // non-blank mapped string T is shown as "(T)".
        val state = formData?.reviewerLearnerSummary?.reviewerState
        val stringResId = state?.let {
            when (state) {
                // Here UNSCHEDULED maps to pending, while setReviewerStatusText maps it to empty.
                ReviewerState.UNSCHEDULED -> R.string.pending
                ReviewerState.DECLINED -> R.string.empty
                ReviewerState.ASSIGNED -> R.string.pending
                ReviewerState.REVIEW_IN_PROGRESS -> R.string.pending
                ReviewerState.REVIEWER_REDO -> R.string.empty
                ReviewerState.COMPLETED -> R.string.completed
                ReviewerState.REATTEMPT -> R.string.empty
                ReviewerState.SCHEDULED -> R.string.scheduled
                else -> R.string.empty
            }
        }

        stringResId?.let {
            val text = textView.context.getString(it)
            textView.text = if (!text.isBlank()) "($text)" else text
        }
    }

    @JvmStatic
    fun setReviewerStatusText(textView: TextView, formData: com.caltavik.felix.beans.enity.form.FormData?) {
        // Check if completed first
        if (formData != null) {
            // A completed entity state clears the text instead of showing any reviewer state.
            if (formData.reviewerLearnerSummary?.entityState == EntityState.COMPLETED) {
                textView.text = ""
                return
            }
        }

        // The mapping and the parenthesis wrapping match setReviewerStateText, except that
        // UNSCHEDULED gives empty.
        val state = formData?.reviewerLearnerSummary?.reviewerState
        val stringResId = state?.let {
            when (state) {
                ReviewerState.UNSCHEDULED -> R.string.empty
                ReviewerState.DECLINED -> R.string.empty
                ReviewerState.ASSIGNED -> R.string.pending
                ReviewerState.REVIEW_IN_PROGRESS -> R.string.pending
                ReviewerState.REVIEWER_REDO -> R.string.empty
                ReviewerState.COMPLETED -> R.string.completed
                ReviewerState.REATTEMPT -> R.string.empty
                ReviewerState.SCHEDULED -> R.string.scheduled
                else -> R.string.empty
            }
        }

        stringResId?.let {
            val text = textView.context.getString(it)
            textView.text = if (!text.isBlank()) "($text)" else text
        }
    }


    @JvmStatic
    fun setScoreText(textView: TextView, formData: FormData?) {
        formData?.let { data ->
            var maxScore: Int? = null
            // Completed forms use the stored maxScore and score, with a null score counted as 0.
            // Open forms sum maxScore over filled, non-NA items and use calculatedScore.
            if(data.isCompleted) {
                maxScore = data.maxScore
            } else {
                maxScore = FormDataUtils.getAllFormItems(data)
                    .filter { !it.na && it.isFilled }
                    .sumOf { it.maxScore }
            }
            val score = if (data.isCompleted) data.score ?: 0 else data.calculatedScore
            // Shows NA when the maximum is null or zero, nothing is filled, or no non-NA item has
            // scoring enabled; the zero check also prevents division by zero.
            if (maxScore == null || maxScore == 0 || data.filledParametersCount() <= 0 ||
                !FormDataUtils.getAllFormItems(data).any { it.isScoringEnabled && !it.na }
            ) {
                textView.setText(R.string.na)
            } else {
                // Float division, then rounding: score 7 of max 9 gives 77.78, rounded to 78,
                // shown as " 78% (7/9)" with a leading space.
                val percentage = (score / maxScore.toFloat() * 100).roundToInt()
                textView.text = " $percentage% ($score/$maxScore)"
            }
        }
    }

    @JvmStatic
    fun setSelfReviewVisibility(textView: TextView, formData: FormData?, isCaptainForm: Boolean) {
        // Null data hides the view through the elvis branch at the end.
        formData?.let { data ->
            if (isCaptainForm) {
                // Show "Complete Self Review" for captain form
                val reviewerState = data.reviewerState
                // Captain forms prompt for self review only when a reviewer state exists and is
                // not yet reviewed.
                if (reviewerState != null && !reviewerState.isReviewed) {
                    textView.text = textView.context.getString(com.caltavik.evaluationform.R.string.complete_self_review)
                    textView.setVisibility(View.VISIBLE)
                } else {
                    textView.setVisibility(View.GONE)
                }
            } else {
                // Show "Unscheduled" for non-captain form if reviewer state is UNSCHEDULED
                if (data.reviewerState == com.caltavik.android.parser.dwo.coaching.session.ReviewerState.UNSCHEDULED) {
                    textView.text = textView.context.getString(R.string.coaching_session_unscheduled)
                    textView.setVisibility(View.VISIBLE)
                } else {
                    textView.setVisibility(View.GONE)
                }
            }
        } ?: textView.setVisibility(View.GONE)
    }

}
