/*
 * Maps a learner's review details and reviewer info onto view state. The plain functions return
 * View visibility ints, and the @JvmStatic ones set visibility, text, color or image directly on a
 * given view. Every function that accepts null treats a null value object as hidden or empty,
 * except bindSummary, which leaves the view untouched, and bindBadgeIcon, which shows the cut-off
 * icon. Status decides most panels, while certificateAchieved, cutOffAchieved,
 * isLatestCompletedSession and the deadline check decide the certificate, cut-off and action
 * views. The only shared state is the weak cache of default summary colors.
 */
package app.mission.review

import android.content.res.ColorStateList
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.entity.DeadlineChecker
import app.util.DateTimeUtils
import app.util2.setTextColorRes
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewStatusVo.COMPLETED
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewStatusVo.FAILED
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewStatusVo.PENDING
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewStatusVo.RESET
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewStatusVo.DECLINED
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.mission.learner.R
import com.caltavik.core.ui.R as CoreR
import com.caltavik.android.mediaplayer.R as MediaPlayerR

object ReviewViewBindings {

    fun goneVisibility(vo: MissionLearnerReviewerInfoVo?) : Int =
        when (vo) {
            null -> GONE
            else -> GONE
        }

    /**
     * Shown for PENDING, COMPLETED and FAILED; RESET, DECLINED, any other status or a null
     * reviewer hide the reviewer info.
     */
    fun reviewerInfoVisibility(vo: MissionLearnerReviewerInfoVo?) : Int =
        when (vo?.status) {
            PENDING -> VISIBLE
            COMPLETED -> VISIBLE
            FAILED -> VISIBLE
            else -> GONE
        }

    /** The cut-off or certificate panel as a visibility: shown once either is achieved. */
    fun bindContainerVisibility(vo: MissionLearnerReviewDetailsVo?): Int =
        if (vo != null && (vo.cutOffAchieved == true || vo.certificateAchieved)) VISIBLE else GONE

    /** The declined panel shows for a session that the reviewers declined. */
    fun declinedVisibility(vo: MissionLearnerReviewDetailsVo?): Int = if (vo?.status == DECLINED) VISIBLE else GONE

    /** The chosen reviewer's part of the submission shows once a reviewer is chosen. */
    fun submissionVisibility(vo: MissionLearnerReviewerInfoVo?): Int = if (vo == null) GONE else VISIBLE

    /** The chosen reviewer's review form shows once that reviewer has reviewed. */
    fun reviewFormVisibility(vo: MissionLearnerReviewerInfoVo?): Int = if (vo?.isReviewed() == true) VISIBLE else GONE

    fun completedVisibility(vo: MissionLearnerReviewDetailsVo?) : Int =
        when (vo?.status) {
            COMPLETED -> VISIBLE
            else -> GONE
        }

    fun failedVisibility(vo: MissionLearnerReviewDetailsVo?) : Int =
        when (vo?.status) {
            FAILED -> VISIBLE
            else -> GONE
        }

    /**
     * RESET is grouped with PENDING, so a reset session shows the same panel as one still awaiting
     * review.
     */
    fun pendingOrResetVisibility(vo: MissionLearnerReviewDetailsVo?) : Int =
        when (vo?.status) {
            PENDING -> VISIBLE
            RESET -> VISIBLE
            else -> GONE
        }

    @JvmStatic
    fun bindAchievementMessage(appCompatTextView: AppCompatTextView, vo: MissionLearnerReviewDetailsVo?) {
        // The certificate wins over the cut-off, so with both achieved the certificate message is
        // shown. cutOffAchieved is nullable, so null counts as not achieved and gives an empty
        // text.
        appCompatTextView.text = when {
            vo == null -> ""
            vo.certificateAchieved -> vo.certificateMessage
            vo.cutOffAchieved == true -> vo.cutOffMessage
            else -> ""
        }
    }

    /**
     * Holds each view's colors from before bindSummary first changed them. The map uses weak keys,
     * so an entry goes away once its view is no longer referenced elsewhere.
     */
    private val defaultSummaryColors = java.util.WeakHashMap<AppCompatTextView, ColorStateList>()

    @JvmStatic
    fun bindSummary(textView: AppCompatTextView, vo: MissionLearnerReviewDetailsVo?) : Unit{
        vo?.let {
            // getOrPut records the colors only on the first bind of this view, before any RESET
            // red is applied. Later binds reuse them, so a view reused for a non-reset session
            // gets its original colors back instead of staying red.
            val defaultColors = defaultSummaryColors.getOrPut(textView) { textView.textColors }
            if(vo.status == RESET){
                textView.setText(R.string.admin_reset_learner_side_message)
                textView.setTextColor(textView.context.resources.getColor(CoreR.color.wrong_red))
            }else{
                textView.text = vo.missionSummary
                textView.setTextColor(defaultColors)
            }
        }
    }

    @JvmStatic
    fun bindCertificateImage(appCompatImageView: AppCompatImageView, vo: MissionLearnerReviewDetailsVo?) {
        when {
            vo == null -> appCompatImageView.visibility = GONE
            vo.certificateAchieved -> appCompatImageView.visibility = VISIBLE
            else -> appCompatImageView.visibility = GONE
        }
    }

    @JvmStatic
    fun bindCutOffMessage(appCompatTextView: AppCompatTextView, vo: MissionLearnerReviewDetailsVo?) {
        vo?.let {
            // Shown only when the cut-off is explicitly false and no certificate was won, so a
            // null cutOffAchieved hides it. Orange means a reattempt is still possible, red that
            // it is not.
            if (vo.cutOffAchieved == false && !vo.certificateAchieved) {
                appCompatTextView.text = vo.cutOffMessage
                if (vo.canPerformReattempt())
                    appCompatTextView.setTextColorRes(CoreR.color.orange)
                else
                    appCompatTextView.setTextColorRes(CoreR.color.wrong_red)

                appCompatTextView.visibility = VISIBLE
            } else {
                appCompatTextView.visibility = GONE
            }
        } ?: kotlin.run {
            appCompatTextView.visibility = GONE
        }
    }

    @JvmStatic
    fun bindRecertifyVisibility(appCompatTextView: AppCompatTextView, vo: MissionLearnerReviewDetailsVo?){
        when {
            vo == null -> appCompatTextView.visibility = GONE
            // Order matters: a past certificate deadline on the latest completed session hides
            // this label even if canReAttempt is true, since bindActionText offers recertification
            // in that same case.
            DeadlineChecker.isPast(vo.certificateAchieved , vo.certificateExpiry) && vo.isLatestCompletedSession -> appCompatTextView.visibility = GONE
            vo.canReAttempt && vo.isLatestCompletedSession-> appCompatTextView.visibility = VISIBLE
            else -> appCompatTextView.visibility = GONE
        }
    }

    @JvmStatic
    fun bindActionText(appCompatTextView: AppCompatTextView, vo: MissionLearnerReviewDetailsVo?){
        // The first matching case wins, in this order: recertify for a past certificate on the
        // latest completed session, then start a new submission after a reset, then reattempt. For
        // example, a latest session with status RESET whose certificate isPast reports not past
        // shows the new submission text.
        when {
            vo == null -> appCompatTextView.visibility = GONE
            DeadlineChecker.isPast(vo.certificateAchieved , vo.certificateExpiry) && vo.isLatestCompletedSession-> {
                appCompatTextView.visibility = VISIBLE
                appCompatTextView.text = appCompatTextView.context.getText(R.string.recertify_assessment)
            }
            isLatestReset(vo) -> {
                appCompatTextView.visibility = VISIBLE
                appCompatTextView.text = appCompatTextView.context.getText(R.string.start_new_submission)
            }
            canShowReattempt(vo) -> {
                appCompatTextView.visibility = VISIBLE
                appCompatTextView.text = appCompatTextView.context.getText(R.string.reattempt)
            }
            else ->appCompatTextView.visibility = GONE
        }
    }

    @JvmStatic
    fun bindCertificateValidity(appCompatTextView: AppCompatTextView, vo: MissionLearnerReviewDetailsVo?) = when {
        vo == null -> appCompatTextView.visibility = GONE
        // A certificate with an expiry of 0 or less shows no validity line. The expiry is
        // multiplied by 1000 before formatting, so an expiry of 5 is passed as 5000. The expired
        // string is shown in red when isPast reports the certificate past, and the validity string
        // in subtitle color otherwise.
        vo.certificateAchieved && vo.certificateExpiry > 0 -> {
            appCompatTextView.visibility = VISIBLE
            if(DeadlineChecker.isPast(vo.certificateAchieved , vo.certificateExpiry)){
                appCompatTextView.text = appCompatTextView.context.getString(R.string.certificate_expired , DateTimeUtils.formatDateMedium(vo.certificateExpiry * 1000))
                appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.context, CoreR.color.wrong_red))
            }else{
                appCompatTextView.text = appCompatTextView.context.getString(R.string.certificate_validity , DateTimeUtils.formatDateMedium(vo.certificateExpiry * 1000))
                appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.context, MediaPlayerR.color.sub_title_color))
            }
        }
        else -> appCompatTextView.visibility = GONE
    }

    @JvmStatic
    fun bindContainerVisibility(constraintLayout: ConstraintLayout, vo: MissionLearnerReviewDetailsVo?) = when {
        vo == null -> constraintLayout.visibility = GONE
        vo.cutOffAchieved == true -> constraintLayout.visibility = VISIBLE
        vo.certificateAchieved -> constraintLayout.visibility = VISIBLE
        else -> constraintLayout.visibility = GONE
    }

    @JvmStatic
    fun bindBadgeIcon(appCompatImageView: AppCompatImageView, vo: MissionLearnerReviewDetailsVo?) : Unit {
        // Only an achieved certificate gets the certificate icon; every other case, null included,
        // gets the cut-off icon.
        appCompatImageView.setImageResource(
            when {
                vo == null -> R.drawable.ic_cut_off_achieved
                vo.certificateAchieved -> CoreR.drawable.ic_certificate_achieved
                vo.cutOffAchieved == true -> R.drawable.ic_cut_off_achieved
                else -> {
                    R.drawable.ic_cut_off_achieved
                }
            }
        )
    }

    /**
     * Used by bindActionText to offer a new submission on the latest session after a reset.
     */
    fun isLatestReset(missionReviewDetailsVo: MissionLearnerReviewDetailsVo) : Boolean {return missionReviewDetailsVo.status == RESET && missionReviewDetailsVo.isLatestCompletedSession}

    // A reattempt is offered on the latest session after a reviewer redo, or after a machine redo when the learner settings allow it.
    fun canShowReattempt(missionLearnerReviewDetailsVo: MissionLearnerReviewDetailsVo) : Boolean {

        // The status check keeps reset sessions out, so they get the new submission action from
        // isLatestReset rather than a reattempt. A null learnerSettings or a null flag counts as
        // not allowed.
        return missionLearnerReviewDetailsVo.isLatestCompletedSession &&
                ((missionLearnerReviewDetailsVo.sessionState == SessionState.REVIEWER_REDO) ||
                        (missionLearnerReviewDetailsVo.sessionState == SessionState.MACHINE_REDO &&
                                missionLearnerReviewDetailsVo.learnerSettings?.canReattemptIfFailed == true))
                        && missionLearnerReviewDetailsVo.status != RESET
    }
}
