/*
 * Data binding adapters that turn review form data into what a review screen shows: visibility,
 * text, colors and icons for due dates, scores, reviewer and learner names, approval state, target
 * ranges and offline sync state. Most adapters first hide their view and then show it only when
 * the needed data is present, so a null or incomplete form leaves the view gone. Timestamps read
 * from the form are treated as seconds and multiplied by 1000 before use as milliseconds.
 * setReviewDueDate is the only shown caller of computeDueDate and getDueDateColor.
 */
package app.coaching.form2

import android.content.res.ColorStateList
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import app.util.CalendarHelper
import app.util.DateTimeUtils
import app.util.DurationFormatter
import app.util.runIfAllNonNull
import app.util.setVisibleOrGone
import app.util.toVisibilityOrGone
import app.util2.setTextColorRes as applyTextColor
import app.util2.ordinalSuffix
import app.util2.toDate
import app.converters.EpochDateConverter
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.android.vos.mission.review.getMinutesAfterDueDate
import com.caltavik.content.R as ContentR
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enity.TargetRangeValue
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.canResetForm
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.getReviewedOn
import com.caltavik.felix.beans.enity.form.isOfflineReviewed
import com.caltavik.felix.beans.enity.form.isReviewed
import com.caltavik.felix.beans.enity.form.totalEPCount
import com.caltavik.felix.beans.enity.form.totalFilledEPCount
import com.caltavik.felix.beans.enity.form.totalMaxScore
import com.caltavik.felix.beans.enity.form.totalScore
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.user.User
import com.caltavik.felix.beans.user.getDisplayName
import com.caltavik.review.R
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class FormBindings {

    companion object BindingHelper {

        @JvmStatic
        @BindingAdapter("calendarIconVisibility")
        fun ImageView.setCalendarIconVisibility(formData: FormData?, userId: String?) {
            // A null form leaves the icon's visibility as it was. Otherwise the icon shows only
            // when the current user is the reviewer, the learner summary is not frozen and the
            // form is not yet reviewed.
            formData?.let {
                // A missing summary or a null freeze flag both count as not frozen, because the
                // elvis operator falls back to true.
                val isGoodToShow = it.reviewer?.id == userId &&
                    (it.entityLearnerSummary?.freeze?.not() ?: true) &&
                    !it.isReviewed()
                setVisibleOrGone(isGoodToShow)
            }
        }

        @JvmStatic
        @BindingAdapter("approvalIcon")
        fun ImageView.setApprovalIcon(session: MinSessionVo) {
            // Without a learner approval the image is left unchanged, so no flag is set.
            session.learnerApproval?.let { learnerApproval ->
                val iconResource = if (learnerApproval.approved) {
                    R.drawable.ic_green_flag
                } else {
                    R.drawable.ic_red_flag
                }

                setImageResource(iconResource)
            }
        }

        /**
         * Returns the date a review is due, or null when there is none. A SPECIFIC_DATE value is
         * converted straight to a date. A NUM_MINUTES_AFTER_INVITATION value is counted from
         * submittedOn, so that case gives null when submittedOn is null.
         */
        fun computeDueDate(
            dueDateType: DueDateType?,
            dueDateValue: Long?,
            submittedOn: Date?,
            doCompute: Boolean? = true
        ): Date? {
            return runIfAllNonNull(dueDateType, doCompute, dueDateValue) { safeDueDateType, safeDoCompute, safeDueDateValue ->
                val noDueDate = !safeDoCompute || safeDueDateType == DueDateType.NONE
                if (noDueDate) {
                    return@runIfAllNonNull null
                }

                when (safeDueDateType) {
                    DueDateType.NONE -> null
                    DueDateType.NUM_MINUTES_AFTER_INVITATION -> {
                        if (submittedOn != null) {
                            getMinutesAfterDueDate(submittedOn, safeDueDateValue)
                        } else {
                            null
                        }
                    }

                    DueDateType.SPECIFIC_DATE -> {
                        EpochDateConverter().toDate(safeDueDateValue)
                    }
                }
            }
        }

        /**
         * Takes a due date in milliseconds and returns a color resource. A value of zero or less
         * uses the normal subtitle color. A date in the past, today or tomorrow uses the due-date
         * color. Anything later uses the subtitle color.
         */
        fun getDueDateColor(dueDate: Long): Int {
            return when {
                dueDate <= 0 -> CoreUiR.color.subtitle_color
                // The check is strictly after, so a due date equal to the current millisecond
                // falls through to the isToday check and still gets the due-date color.
                Date(CalendarHelper.currentTimeMillis()).after(Date(dueDate)) -> CoreUiR.color.due_date
                DateUtils.isToday(dueDate) -> CoreUiR.color.due_date
                DateTimeUtils.isTomorrow(dueDate) -> CoreUiR.color.due_date
                else -> CoreUiR.color.subtitle_color
            }
        }

        @JvmStatic
        @BindingAdapter("reviewerText")
        fun TextView.setReviewerText(formData: FormData?, userId: String?, showReviewedOn: Boolean) {
            formData?.let {
                it.reviewer?.let { reviewer ->
                    var reviewerName = if (userId == reviewer.id) {
                        context.getString(CoreUiR.string.you)
                    } else {
                        "${reviewer.getDisplayName()}"
                    }
                    // reviewedOn is in seconds, so it is scaled to milliseconds before formatting.
                    // The text is appended after the name, separated by a space.
                    if (showReviewedOn && formData.getReviewedOn() != null) {
                        val reviewedOnText = DateTimeUtils.formatDateWithPattern(formData.getReviewedOn()!! * 1000)
                        reviewerName = "$reviewerName ${context.getString(R.string.self_reviewed_on_with_date, reviewedOnText)}"
                    }
                    text = reviewerName
                }
            }
        }

        @JvmStatic
        fun setUserName(textView: TextView, user: User?, userId: String?) {
            // A null user leaves the previous text in place.
            user?.let {
                if (userId == user.id) {
                    textView.setText(CoreUiR.string.you)
                } else {
                    textView.text = user.getDisplayName()
                }
            }
        }

        @JvmStatic
        fun setInfoIcon(imageView: ImageView, formData: FormData?) {
            // The info drawable and orange tint depend only on formData being non-null; nothing
            // inside the form is read.
            formData?.let {
                imageView.setBackgroundResource(CoreUiR.drawable.ic_info_small)
                imageView.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(imageView.context, CoreUiR.color.orange)
                )
            }
        }

        @JvmStatic
        fun setFilledParameterCount(
            textView: AppCompatTextView,
            formData: FormData?,
            isReviewer: Boolean?,
            userId: String?
        ) {
            // The view is hidden first so a null form leaves it gone. A null isReviewer counts as
            // false and a null userId as empty when picking the form mode.
            textView.visibility = View.GONE
            formData?.let {
                textView.text = textView.context.getString(
                    R.string.filled_parameter_count,
                    it.totalFilledEPCount(it.getFormModeFor(isReviewer ?: false, userId.orEmpty())),
                    it.totalEPCount()
                )
                textView.visibility = View.VISIBLE
            }
        }

        /**
         * The first value is the lower bound and the second the upper bound. Both are formatted in
         * their own unit, and the view stays hidden unless both are present.
         */
        @JvmStatic
        @BindingAdapter(value = ["targetRangeValue", "targetRangeUnitType"])
        fun setTargetRangeText(
            targetRange: TextView,
            targetRangeValue: TargetRangeValue?,
            targetRangeUnitTypeValue: TargetRangeValue?,
            showAsMins: Boolean
        ) {
            targetRange.isVisible = false

            if(targetRangeValue == null || targetRangeUnitTypeValue == null) return

            val targetRangeDurationMin = DurationFormatter.formatDuration(
                targetRangeValue.value,
                targetRangeValue.unitType.toTimeDateUnitType()
            )
            val targetRangeDurationMax = DurationFormatter.formatDuration(
                targetRangeUnitTypeValue.value,
                targetRangeUnitTypeValue.unitType.toTimeDateUnitType()
            )

            // showAsMins only chooses which format string wraps the two formatted durations.
            if (showAsMins.not()) {
                targetRange.isVisible = true
                targetRange.text = targetRange.context.getString(
                    CoreUiR.string.target_range_value,
                    targetRangeDurationMin,
                    targetRangeDurationMax
                )
                return
            }

            if (showAsMins) {
                targetRange.isVisible = true
                targetRange.text = targetRange.context.getString(
                    CoreUiR.string.target_range_value_mins,
                    targetRangeDurationMin,
                    targetRangeDurationMax
                )
            }
        }

        /**
         * Shows the container only under the same condition that setTargetRangeText needs before
         * it shows text: both bounds non-null.
         */
        @JvmStatic
        @BindingAdapter("rangeVisibility")
        fun setRangeVisibility(
            targetRange: View,
            targetRangeValue: TargetRangeValue?,
            targetRangeUnitTypeValue: TargetRangeValue?
        ) {
            targetRange.visibility = View.GONE
            if (targetRangeValue != null && targetRangeUnitTypeValue != null) {
                targetRange.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        @BindingAdapter("scoreText")
        fun setScoreText(
          score: TextView,
          formData: FormData?,
          shouldShowNA: Boolean?,
          reviewerId: String?
        ) {

          // N/A is the default, so a null form, a zero maximum or an unfilled form all show N/A.
          score.setText(CoreUiR.string.na)

          formData?.let {
              // shouldShowNA is passed as the first argument of getFormModeFor, the position other
              // adapters fill with isReviewer.
              val formMode = it.getFormModeFor(shouldShowNA ?: false, reviewerId.orEmpty())
              val totalScore = it.totalScore(formMode)
              val maxScore= it.totalMaxScore(formMode)
              // A zero maximum is excluded before dividing. Float division by zero would give NaN
              // or Infinity, and roundToInt throws on NaN.
              if (maxScore != 0 && it.totalFilledEPCount(it.getFormModeFor(shouldShowNA == true,reviewerId.orEmpty())) > 0) {
                  // Example: a total of 7 and a maximum of 9 give 7/9*100 = 77.78, which rounds to
                  // 78 and shows " 78% (7/9)", with the leading space kept.
                  val finalText = " " + totalScore.toFloat().div(maxScore).times(100)
                      .roundToInt() + "% ("+totalScore+"/"+maxScore+")"
                  score.text = finalText
              } else {
                  score.setText(CoreUiR.string.na)
              }
          }
        }

        @JvmStatic
        @BindingAdapter("approvalVisibility")
        fun setApprovalVisibility(txt: View, formData: com.caltavik.android.vos.coaching.FormData?) {
            txt.visibility = View.GONE
            formData?.let {
                val approvalFormData = formData
                // The view shows only when the approval has a positive timestamp and approved is
                // true. A zero or missing timestamp keeps it gone even if approved.
                if (isLearnerApproved(approvalFormData)) {
                    txt.visibility = (approvalFormData.learnerApproval != null && approvalFormData.learnerApproval!!.approved).toVisibilityOrGone()
                } else {
                    txt.visibility = View.GONE
                }
            }
        }

        private fun isLearnerApproved(formData: com.caltavik.android.vos.coaching.FormData): Boolean {
            return formData.learnerApproval?.approved != null && (formData.learnerApproval?.timestamp ?: 0) > 0
        }

        @BindingAdapter("nonEmptyVisibility")
        fun setNonEmptyVisibility(txt: View, list: SubmissionReviewModelState?) {
            txt.visibility = View.GONE
            list?.let {
                if (list.attachments?.isNotEmpty() == true) {
                    txt.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        @BindingAdapter("learnerSubmission")
        fun AppCompatTextView.setLearnerSubmission(formData: FormData?) {
            visibility = View.GONE
            formData?.let {
                // The learner name is formatted into the text even when the learner is missing,
                // and the view is shown for any non-null form.
                val learnerName = formData.learner?.getDisplayName()
                visibility = View.VISIBLE
                text = context.getString(CoreUiR.string.learner_submission, learnerName)
            }
        }

        @JvmStatic
        @BindingAdapter("feedbackPrompt")
        fun TextView.setFeedbackPrompt(formData: FormData?) {
            visibility = View.GONE
            formData?.let {
                // The prompt shows only on unreviewed forms. The wording depends on whether the
                // activity type is a mission, and a missing activity or type counts as coaching.
                val isReviewed = it.isReviewed()
                if (isReviewed.not()) {
                    val isMission = it.entityActivityDetailsVo?.type?.isMission() == true
                    setVisibleOrGone(true)
                    text = if (isMission) {
                        context.getString(R.string.provide_your_feedback_mission)
                    } else {
                        context.getString(R.string.provide_your_feedback_coaching)
                    }
                } else {
                    setVisibleOrGone(false)
                }
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["targetRangeVisibility", "cutOff", "targetRangeValue", "targetRangeUnitTypeValue"])
        fun setTargetVisibility(targetRange: View, passingCutOff: PassingCutoff?, targetRangeValue: TargetRangeValue?, targetRangeUnitTypeValue: TargetRangeValue?, showTargetRange: Boolean) {
            targetRange.visibility = View.GONE
            // Shows the section when the flag is set and at least one of the two range bounds or
            // the passing cutoff is present. Unlike setRangeVisibility, a single bound is enough.
            if(showTargetRange && (targetRangeValue != null || targetRangeUnitTypeValue != null || passingCutOff != null)) targetRange.visibility = View.VISIBLE
        }

        @JvmStatic
        @BindingAdapter("offlineReviewGroupVisibility")
        fun setOfflineReviewGroupVisibility(group: Group, formData: FormData?) {
            group.visibility = View.GONE
            // The group shows only for a form that was reviewed offline and whose sync result is
            // FAILURE.
            if (formData?.reviewerFormSubmissionMeta?.offlineReviewedOn != null &&
                formData.reviewerFormSubmissionMeta?.resultType == ResultType.FAILURE) {
                group.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        @BindingAdapter("dirtyGroupVisibility")
        fun setDirtyGroupVisibility(group: Group, formData: FormData?) {
            group.visibility = View.GONE
            // Needs unsynced local changes and an offline review date. Any result other than
            // SUCCESS, including null, counts.
            if (formData?.reviewerFormSubmissionMeta?.isDirty == true &&
                formData.reviewerFormSubmissionMeta?.offlineReviewedOn != null &&
                formData.reviewerFormSubmissionMeta?.resultType != ResultType.SUCCESS
            ) {
                group.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["selectedLearnerScoreDueDate", "dueDate", "revieweeSubmittedOn"])
        fun setReviewDueDate(txt: TextView, formData: FormData?, userId: String?) {
            txt.visibility = View.GONE
            formData?.let {
                // All three of type, value and submittedOn must be present before a due date is
                // computed. submittedOn is in seconds and converted to milliseconds for Date.
                if (formData.entityActivityDetailsVo?.dueDateType != null &&
                    formData.entityActivityDetailsVo?.dueDateValue != null &&
                    formData.entityLearnerSummary?.submittedOn != null
                ) {
                    val dueDate = computeDueDate(
                        dueDateType = formData.entityActivityDetailsVo!!.dueDateType,
                        dueDateValue = formData.entityActivityDetailsVo!!.dueDateValue,
                        submittedOn = Date(formData.entityLearnerSummary!!.submittedOn!! * 1000)
                    )
                    // A form whose due date type is NONE, or that yields no date, keeps the view
                    // gone.
                    if (dueDate == null) {
                        return@let
                    }
                    // The text and color are still set on a reviewed form, but the view is hidden
                    // there.
                    txt.setVisibleOrGone(!formData.isReviewed())
                    txt.text = txt.context.getString(
                        R.string.review_due_on,
                        DateTimeUtils.formatDateMedium(dueDate.time)
                    )
                    val dateColor = getDueDateColor(dueDate.time)
                    txt.setTextColor(ContextCompat.getColor(txt.context, dateColor))
                }
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["initials"])
        fun TextView.setInitials(formData: FormData?) {
            // Example: "ada lovelace king" splits into three words, the first two give "a" and
            // "l", and the result is "AL". An empty name splits into one empty word with no first
            // letter, so the list is empty and the text becomes "". With a double space, "a  b"
            // splits to "a", "" and "b", so only "A" is kept.
            val learnerName = formData?.learner?.getDisplayName().orEmpty()
            // First letters of the first two words of the name
            val initials = learnerName.split(' ')
                .take(2)
                .mapNotNull { it.firstOrNull()?.toString() }
                .takeIf { it.isNotEmpty() }
                ?.reduce { acc, s -> acc + s }
                ?.uppercase(Locale.getDefault())
                .orEmpty()

            text = initials
        }

        @JvmStatic
        @BindingAdapter("android:textColor")
        fun TextView.setTextColorRes(colorRes: Int?) {
            colorRes?.let { color ->
              setTextColor(ContextCompat.getColor(context, color))
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["selectedLearnerScoreReviewedOn"])
        fun TextView.setReviewedOnText(formData: FormData?) {
            visibility = View.GONE
            val reviewedOn = formData?.getReviewedOn()
            // A reviewedOn of zero counts as not reviewed, and the view stays hidden.
            if (formData != null && reviewedOn != null && reviewedOn != 0L) {
                val reviewedOnText =
                    DateTimeUtils.formatDateMedium(formData.getReviewedOn()!! * 1000)
                text = context.getString(CoreUiR.string.reviewed_on_with_date, reviewedOnText)
                visibility = View.VISIBLE
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["selectedLearnerScoreReviewedVisibility"])
        fun setReviewedVisibility(txt: View, formData: FormData?) {
            txt.visibility = View.GONE
            formData?.let {
                txt.setVisibleOrGone(formData.isReviewed())
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["selectedLearnerScoreYourReview"])
        fun TextView.setYourReviewText(formData: FormData?) {
            // The fixed "your review" label shows for any non-null form.
            visibility = View.GONE
            formData?.let {
                visibility = View.VISIBLE
                setText(R.string.your_review)
            }
        }

        @JvmStatic
        @BindingAdapter("reviewerSummaryText")
        fun TextView.setReviewerSummaryText(formData: FormData?, userId: String?) {
            visibility = View.GONE
            formData?.let {
                // The reviewer's reviewedOn value is converted to a Date for getSessionStatusText.
                // TextUtils.isEmpty treats both null and "" as empty, and in either case the view
                // stays gone.
                val submissionStatusText = getSessionStatusText(
                    formData = formData,
                    selfUserId = userId.orEmpty(),
                    scheduledOn = formData.reviewerLearnerSummary?.reviewedOn?.toDate(),
                    context = context
                )

                if (!TextUtils.isEmpty(submissionStatusText)) {
                    text = submissionStatusText
                    visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        @BindingAdapter("cutoffVisibility")
        fun View.setCutoffVisibility(passingCutoff: PassingCutoff?) {
            // Visibility follows the same cutoff text that setCutoffText writes, so a cutoff with
            // empty text is hidden.
            visibility = View.GONE
            passingCutoff?.let {
                val passingCutoffText = passingCutoff.getPassingCutoffText(context)
                visibility = if (passingCutoffText.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

        @JvmStatic
        @BindingAdapter("cutoffText")
        fun AppCompatTextView.setCutoffText(passingCutoff: PassingCutoff?) {
            // Empty cutoff text leaves whatever text the view already had.
            passingCutoff?.let {
                val passingCutoffText = passingCutoff.getPassingCutoffText(context)
                if (passingCutoffText.isNotEmpty()) {
                    text = passingCutoffText
                }
            }
        }

        @JvmStatic
        @BindingAdapter("selectedLearnerScoreSubmittedOn")
        fun TextView.setSubmittedOnText(formData: FormData?) {
            visibility = View.GONE
            formData?.let {
                formData.entityLearnerSummary?.let { entityLearnerSummary ->
                    val submittedOnText = entityLearnerSummary.submittedOn?.let { sumittedOn ->
                        DateTimeUtils.formatDateMedium(sumittedOn * 1000)
                    }
                    val sessionNumber = formData.sessionNumber
                    // Session numbers below 2, including 0 and negative values, use the plain
                    // "submitted on" text. For example, 3 shows "3" followed by ordinalSuffix(3)
                    // in the nth-submission text.
                    text = if (sessionNumber < 2) {
                        context.getString(R.string.submitted_on, submittedOnText)
                    } else {
                        context.getString(
                                R.string.nth_submission_date,
                                sessionNumber.toString() + ordinalSuffix(sessionNumber),
                                submittedOnText
                            )
                    }
                    visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["selectedLearnerScoreBackground"])
        fun TextView.setButtonStyle(
            formData: FormData?,
            showNAWhenReviewInProgress: Boolean?,
            isReviewer: Boolean?,
            userId: String?
        ) {

            // Blue with white text is applied on every bind, so a rebound view never keeps an
            // earlier grey style.
            this.setBackgroundResource(CoreUiR.drawable.button_rounded_blue)
            this.applyTextColor(ContentR.color.white)

            // The grey style is only considered when the caller asks for it and a form is present.
            if (showNAWhenReviewInProgress != true || formData == null) {
                return
            }
            val reviewMode = formData.getFormModeFor(isReviewer == true , userId.orEmpty())
            val isFormReviewed = formData.isReviewed()
            val isOfflineReview = formData.isOfflineReviewed()
            val canResetForm = formData.canResetForm(reviewMode)

            // The button stays blue once the form is reviewed, was reviewed offline, or can be
            // reset in the current mode. Only a form in none of those states turns grey.
            if (isFormReviewed || isOfflineReview || canResetForm) {
              return
            }
            applyTextColor(CoreUiR.color.grey)
            this.setBackgroundResource(CoreUiR.drawable.button_rounded_grey)
        }
    }

}
