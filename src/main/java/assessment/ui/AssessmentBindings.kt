/*
 * Static binding helpers, exposed to Java through @JvmStatic in the companion object, that write
 * assessment and certificate details from EntityVo and GamificationEntityVO onto text views,
 * images and card layouts. Each takes the target view first and a nullable value. A null value
 * makes the method return without touching the view, except bindCertificateExpiry, which hides its
 * view first. Texts come from string resources filled with numbers passed through formatNumber,
 * and dates come from stored values multiplied by 1000 before formatDateMedium. The penalty
 * binding leaves its type check to AttemptPenaltyChecker.
 */
package assessment.ui

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import assessment2.InstructionItemVo
import assessment2.InstructionPosition
import app.util.DateTimeUtils.formatDateMedium
import app.util.formatNumber
import com.harley_davidson.hdu.R
import com.caltavik.android.database.enums.CompletionStatus
import com.caltavik.android.database.enums.PassingCutOffUnitType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO
import logging.Logger2

class AssessmentBindings {

    companion object {

        @JvmStatic
        fun bindCompletedOn(textView: AppCompatTextView, vo: EntityVo?) {
            vo ?: return
            textView.text = (vo.completedOn * 1000).formatDateMedium()
        }

        @JvmStatic
        fun bindFinalScore(textView: AppCompatTextView, vo: GamificationEntityVO?) {
            vo ?: return
            val context = textView.context
            textView.text = context.getString(R.string.assessment_final_score,
                    vo.score.formatNumber(),
                    vo.maxScore.formatNumber())
        }

        @JvmStatic
        fun bindMaxScore(textView: AppCompatTextView, vo: EntityVo?) {
            vo ?: return
            textView.text = vo.maxScore.formatNumber()
        }

        @JvmStatic
        fun bindReattemptsLeft(textView: AppCompatTextView, vo: EntityVo?) {
            vo ?: return

            val numberOfAllowedReattempts = vo.numberOfAllowedReattempts
            val canReattempt = vo.canReattempt()
            val completionStatus = vo.completionStatus

            // The view is hidden when reattempts are not allowed, the module is already passed, or
            // the allowed count is null or outside 1..99, so a count of 0 or 100 hides it too.
            if (!canReattempt || completionStatus == CompletionStatus.PASS
                    || numberOfAllowedReattempts == null || !(numberOfAllowedReattempts in 1..99)) {
                textView.visibility = View.GONE
                return
            }

            val context = textView.context
            val remainingAttemptsCount = vo.remainingAttemptsCount()

            // Visibility is set back explicitly because an earlier bind on the same view may have
            // left it GONE. With 3 allowed and 3 remaining, the text is attempts_allowed with 3;
            // with 1 remaining it becomes attempts_left with 1 and 3.
            textView.visibility = View.VISIBLE
            textView.text = if (numberOfAllowedReattempts == remainingAttemptsCount) {
                context.getString(R.string.attempts_allowed, numberOfAllowedReattempts.formatNumber())
            } else {
                context.getString(R.string.attempts_left,
                        remainingAttemptsCount.formatNumber(),
                        numberOfAllowedReattempts.formatNumber())

            }

        }

        @JvmStatic
        fun bindWrongAttemptPenalty(textView: AppCompatTextView, vo: EntityVo?) {
            vo ?: return
            val context = textView.context
            val wrongAttemptPenalty = vo.wrongAttemptPenalty

            // A null penalty, or a penalty type other than NUMBER or PERCENT, returns early and
            // leaves the text as it was; the view is not hidden.
            if (wrongAttemptPenalty == null || !AttemptPenaltyChecker.isValidPenaltyType(vo.wrongAttemptPenaltyType)) return

            textView.text = context.getString(R.string.assessment_penalty, wrongAttemptPenalty.formatNumber())
        }

        @JvmStatic
        fun bindCertificateIcon(imageView: ImageView, vo: GamificationEntityVO?) {
            vo ?: return
            // The return inside let is non-local because let is inline, so a certificate
            // explicitly disabled ends the whole method, while a null enabled flag still shows the
            // icon. A missing certificate leaves the image unchanged.
            vo.certificate?.let { certificate ->
                if (certificate.enabled == false) return
                if (vo.certificateRecieved) {
                    imageView.setImageResource(R.drawable.ic_certificate_active)
                } else {
                    imageView.setImageResource(R.drawable.ic_certificate_red)
                }

            }
        }

        @JvmStatic
        fun bindCertificateStatus(textView: AppCompatTextView,
                                  vo: GamificationEntityVO?,
                                  certificateArrow: ImageView) {
            vo ?: return
            // A received certificate shows the green achieved text with the arrow; otherwise the
            // red failed text shows with the arrow hidden. The same disabled and
            // missing-certificate rules as the icon apply here.
            vo.certificate?.let { certificate ->
                if (certificate.enabled == false) return
                val context = textView.context
                if (vo.certificateRecieved) {
                    textView.text = context.getString(R.string.certificate_achieved_message)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.correct_green))
                    certificateArrow.visibility = View.VISIBLE
                } else {
                    textView.text = context.getString(R.string.certificate_failed_message)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.wrong_red))
                    certificateArrow.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        fun bindCertificateExpiry(appCompatTextView: AppCompatTextView,
                                  vo: GamificationEntityVO?) {
            // The view is hidden up front so it stays GONE on every early exit: no data,
            // certificate not received, or an expiry of null or 0.
            appCompatTextView.visibility = View.GONE
            vo ?: return
            if (!vo.certificateRecieved) return
            vo.certificateExpiringOn.let {
                if (it == null || it == 0L) return
                appCompatTextView.visibility = View.VISIBLE
                // An expired certificate shows its date in red under certificate_expired; a valid
                // one shows it in light grey under certificate_validity.
                if (vo.isCertificateExpired) {
                    appCompatTextView.text = appCompatTextView.context.getString(R.string.certificate_expired,
                            (vo.certificateExpiringOn!! * 1000).formatDateMedium())
                    appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.context, R.color.wrong_red))
                } else {
                    appCompatTextView.text = appCompatTextView.context.getString(R.string.certificate_validity,
                            (vo.certificateExpiringOn!! * 1000).formatDateMedium())
                    appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.context, R.color.light_grey))
                }
            }
        }

        @JvmStatic
        fun bindPassingCutOff(textView: AppCompatTextView,
                              vo: EntityVo?) {
            vo ?: return
            val context = textView.context

            val maxScore = vo.maxScore

            val score = vo.passingCutOff?.score
            val unitType = vo.passingCutOff?.unitType

            // With no cut-off score nothing is written, whatever the unit type.
            if (score == null) return
            when (unitType) {
                PassingCutOffUnitType.PERCENT -> {
                    // PERCENT converts the percentage into points of maxScore and truncates. With
                    // max 80, a 25 cut-off gives 20, and a 33 cut-off gives 26.4, shown as 26. The
                    // raw percentage is passed as the second argument.
                    val formatNumber = (maxScore * (score / 100.0)).toInt().formatNumber()
                    textView.text = context.getString(R.string.assessment_passing_score,
                            formatNumber,
                            score.formatNumber())

                }
                PassingCutOffUnitType.NUMBER -> {
                    // NUMBER: the first argument is the score itself. With max 80 and score 30
                    // that gives 30.
                    val formatNumber = score.formatNumber()
                    textView.text = context.getString(R.string.assessment_passing_score,
                            formatNumber,
                            score.formatNumber())
                }
                else -> {
                    Logger2.log("Handle me $unitType")
                }
            }

        }

        @JvmStatic
        fun bindCardBackground(layout: ConstraintLayout,
                               position: InstructionPosition?) {
            position ?: return
            // The when has no else branch, so as an expression it covers every InstructionPosition
            // value: MIDDLE gets the side-edge card and BOTTOM the bottom card.
            layout.setBackgroundResource(when (position) {
                InstructionPosition.MIDDLE -> R.drawable.instructions_card_side_edge_normal
                InstructionPosition.BOTTOM -> R.drawable.instructions_card_bottom_normal
            })
        }

        @JvmStatic
        fun bindCardTopBackground(
            layout: ConstraintLayout,
            b: Boolean?
        ) {
           b?.let {
                // true selects the top-of-instructions card and false a plain card; null leaves
                // the background as it is.
                layout.setBackgroundResource(if (it) R.drawable.instructions_card_top_normal else R.drawable.card_normal)
           }
        }

        @JvmStatic
        fun bindImageResource(
            imageView: AppCompatImageView,
            drawable: Int?
        ) {
            drawable?.let {
                imageView.setImageResource(it)
            }
        }

        @JvmStatic
        fun bindTextStyle(
            textView: AppCompatTextView,
            item: InstructionItemVo?
        ) {
            item?.let {
                // A full text appearance style is applied, so any attributes those styles define
                // replace the current ones, not only the weight.
                if (it.isBold)
                    TextViewCompat.setTextAppearance(textView, R.style.assessmentInstructionBold)
                else
                    TextViewCompat.setTextAppearance(textView, R.style.assessmentInstructionNormal)
            }
        }

        @JvmStatic
        fun bindTimeLimit(textView: AppCompatTextView, vo: EntityVo?) {
            vo ?: return
            val context = textView.context
            // A null time limit leaves the text untouched; otherwise the value is divided by 60
            // for display, so 1800 gives 30.
            vo.timeLimit?.let {
                textView.text = context.getString(R.string.assessment_time_limit,
                        (it / 60).formatNumber())
            }
        }
    }




}
