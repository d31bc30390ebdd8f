/*
 * Binds submission rows into mission_submission_item: submission number, a date or review-progress
 * line, a score line, an info line, a certificate or cut-off line and a reattempt button. bind
 * picks each text from completion, session state (reset or reattempt given), reviewer counts and
 * certificate expiry through DeadlineChecker.isPast. Because holders are recycled, every branch
 * sets visibility both ways, and createViewHolder caches the certificate line's default colors so
 * bind can undo a red expired color. Click subscriptions go into the inherited disposables
 * container.
 */
package cydalia

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.harley_davidson.hdu.R
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.review.vo.getPercentageScore
import com.caltavik.android.vos.mission.submission.CydaLiaVo
import databinding.MissionSubmissionItemBinding
import ui.recycler.BaseRowAdapter
import relay.NavigationRelay
import app.entity.DeadlineChecker
import app.entity.SubmissionAction
import app.util.DateFormatter
import app.util.DateTimeUtils
import app.util.fromHtml
import app.util.setVisibleOrGone
import viewevents.bindView
import viewholder.BindingViewHolder

/**
 * Binds CydaLiaVo rows. Reattempt and recertify taps are sent out through
 * reattemptRelayProperty, not handled here.
 */
class CydaLiaAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /**
     * Both the button and the certificate text emit RE_CERTIFY when DeadlineChecker.isPast reports
     * the certificate expired at tap time, and RE_ATTEMPT otherwise.
     */
    val reattemptRelayProperty: NavigationRelay<SubmissionAction> =
        NavigationRelay.create()

    /**
     * Default colors of certificateAchieved, taken at inflation; while still null, bind leaves the
     * text color as the view has it.
     */
    private var certificateTextColors: ColorStateList? = null

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is CydaLiaVo
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)

        // isViewType admits only CydaLiaVo rows, so this cast holds for every row this
        // adapter binds.
        val vo: CydaLiaVo = item as CydaLiaVo
        val binding = (holder as BindingViewHolder).binding as MissionSubmissionItemBinding
        val view = holder.itemView
        val context = view.context
        // A blank number hides the view rather than leaving an empty line.
        if(!vo.submissionNumber.isBlank()) {
            binding.submissionNumberTv.setText(vo.submissionNumber)
            binding.submissionNumberTv.setVisibility(View.VISIBLE)
        } else {
            binding.submissionNumberTv.setVisibility(View.GONE)
        }
        val checkComplete = vo.isCompleted()
        val completionDate = vo.completedDate
        val submissionDate = vo.submittedDate

        // A completed submission that was reset or given a reattempt shows review progress instead
        // of a date. For example, 3 reviewers with 1 pending gives "2/3 " followed by the
        // reviews_completed text.
        if (checkComplete && completionDate != null) {
            if (vo.sessionState.isReset || vo.sessionState.isReAttemptGiven) {
                if (vo.pendingReviews > 0) {
                    val completedReviewersCount = vo.totalReviewersCount - vo.pendingReviews
                    binding.submissionDateTv.setText(
                        String.format(
                            "%d/%d %s",
                            completedReviewersCount,
                            vo.totalReviewersCount,
                            context.getString(R.string.reviews_completed)
                        )
                    )
                } else if (vo.totalReviewersCount == 0) {
                    // With no reviewers at all there is no completion to report, so the submission
                    // date is shown.
                    binding.submissionDateTv.setText(
                        context.getString(
                            R.string.submitted_on,
                            DateFormatter.formatDate(submissionDate, "MMM dd")
                        )
                    )
                } else {
                    binding.submissionDateTv.setText(
                        context.getString(
                            R.string.review_completed,
                            DateFormatter.formatDate(completionDate, "MMM dd")
                        )
                    )
                }
            } else {
                // An ordinary completed submission shows its completion date.
                binding.submissionDateTv.setText(
                    context.getString(
                        R.string.review_completed,
                        DateFormatter.formatDate(completionDate, "MMM dd")
                    )
                )
            }
        } else {
            // Incomplete, or completed without a completion date, falls back to the submission
            // date.
            binding.submissionDateTv.setText(
                context.getString(
                    R.string.submitted_on,
                    DateFormatter.formatDate(submissionDate, "MMM dd")
                )
            )
        }

        if (checkComplete) {
            // A zero maxScore skips the percentage. A reset row with no reviewers then says no
            // review is assigned, and any other row gets the empty string resource.
            if (vo.maxScore != 0) {
                val score = String.format(
                    context.getString(R.string.percentage_round_to_2digits),
                    getPercentageScore(vo.score, vo.maxScore).toFloat()
                )
                binding.scoreTv.setText(
                    String.format(
                        context.getString(R.string.mission_review_score_without_percentage),
                        score
                    )
                )
            } else {
                if(vo.sessionState.isReset && vo.totalReviewersCount == 0)
                    binding.scoreTv.setText(context.getString(R.string.review_not_assigned))
                else
                    binding.scoreTv.setText(context.getString(R.string.empty))
            }
        } else {
            // For an incomplete submission, zero pending reviews means no reviewer is assigned
            // yet. Otherwise review_pending receives the pending and total counts, e.g. 2 and 3.
            if (vo.pendingReviews == 0) {
                binding.scoreTv.setText(context.getString(R.string.reviewer_assignment_pending))
            } else {
                binding.scoreTv.setText(context.getString(R.string.review_pending, vo.pendingReviews, vo.totalReviewersCount))
            }
        }

        // The completed badge uses the same condition as the plain completion-date branch above,
        // so it never appears for reset or reattempt rows.
        if (checkComplete && vo.completedDate != null && !vo.sessionState.isReAttemptGiven && !vo.sessionState.isReset) {
            binding.reviewCompletedView.setVisibility(View.VISIBLE)
        } else {
            binding.reviewCompletedView.setVisibility(View.GONE)
        }

        bindReattemptButton(vo, binding)

        // All three views are hidden first so that each branch below reveals only what it needs.
        // Reset wins over needReAttempt, which wins over the certificate line, so only one of them
        // is shown.
        binding.infoIcon.setVisibility(View.GONE)
        binding.infoText.setVisibility(View.GONE)
        binding.certificateAchieved.setVisibility(View.GONE)
        if (vo.sessionState.isReset) {
            bindStatusIcon(binding, vo)
            binding.infoText.setText(R.string.admin_reset)
        } else if (vo.needReAttempt) {
            bindStatusIcon(binding, vo)
            // A redo from one reviewer names that reviewer; a machine redo uses the generic
            // multi-reviewer text.
            if(!vo.machineRedo) {
                binding.infoText.setText(
                    context.getString(
                        R.string.single_reviewer_reattempt,
                        vo.reviewerNameAskedReattempt
                    )
                )
            } else {
                binding.infoText.setText(
                    context.getString(
                        R.string.multiple_reviewer_reattempt
                    )
                )
            }
        } else if (checkComplete && vo.completedDate != null) {
            @ColorInt val color = ContextCompat.getColor(context, R.color.completed_color)
            // An opaque ARGB int formats to eight hex digits, e.g. 0xFF4CAF50 gives "FF4CAF50",
            // and the substring below keeps "4CAF50".
            val hex = String.format("%X", color)
            // drop the alpha channel so the value can be used as an HTML color
            val strippedHex = hex.substring(2)
            binding.certificateAchieved.setVisibility(View.VISIBLE)
            // The default color is restored before the branches because an expired branch on a
            // previously bound row may have left the text red.
            certificateTextColors?.let { binding.certificateAchieved.setTextColor(it) }
            // Four cases follow: certificate with reattempt allowed, certificate without, cut-off
            // reached with reattempt allowed, cut-off without. Anything else hides the line.
            if (vo.certificateAchieved && canReattempt(vo)) {
                // An expired certificate shows its expiry date in red and is not made clickable
                // here.
                if(DeadlineChecker.isPast(vo.certificateAchieved, vo.certificateExpiry)) {
                    binding.certificateAchieved.setText(context.getString(R.string.certificate_expired_on, DateTimeUtils.formatDateMedium((vo.certificateExpiry * 1000))))
                    binding.certificateAchieved.setTextColor(ContextCompat.getColor(context, R.color.wrong_red))
                } else {
                    binding.certificateAchieved.setText(
                        fromHtml(
                            "<font color='#"
                                    + strippedHex + "'>"
                                    + context.getString(R.string.certificate_achieved) + "</font> " +
                                    context.getString(R.string.can_reattempt)
                        )
                    )
                    // Only the "can reattempt" variants subscribe to taps on the text.
                    observeReattemptClicks(vo, binding.certificateAchieved)
                }
            } else if (vo.certificateAchieved && !canReattempt(vo)) {
                if(DeadlineChecker.isPast(vo.certificateAchieved, vo.certificateExpiry)) {
                    binding.certificateAchieved.setText(context.getString(R.string.certificate_expired_on, DateTimeUtils.formatDateMedium((vo.certificateExpiry * 1000))))
                    binding.certificateAchieved.setTextColor(ContextCompat.getColor(context, R.color.wrong_red))
                } else {
                    binding.certificateAchieved.setText(
                        fromHtml(
                            "<font color='#" + strippedHex + "'>"
                                    + context.getString(R.string.certificate_achieved) + "</font>"
                        )
                    )
                }
            } else if (vo.cutOffEnabled && vo.score >= vo.cutOffScore && canReattempt(vo)) {
                binding.certificateAchieved.setText(
                    fromHtml(
                        "<font color='#" +
                                strippedHex + "'>"
                                + context.getString(R.string.cut_off_achieved) + "</font> " +
                                context.getString(R.string.can_reattempt)
                    )
                )
                observeReattemptClicks(vo, binding.certificateAchieved)
            } else if (vo.cutOffEnabled && vo.score >= vo.cutOffScore && !canReattempt(vo)) {
                binding.certificateAchieved.setText(
                    fromHtml(
                        "<font color='#" +
                                strippedHex + "'>"
                                + context.getString(R.string.cut_off_achieved) + "</font>"
                    )
                )
            } else {
                binding.certificateAchieved.setVisibility(View.GONE)
            }
        }
    }

    private fun bindReattemptButton(
        vo: CydaLiaVo,
        binding: MissionSubmissionItemBinding
    ) {
        // The label is start_new_submission for a RESET session, recertify when a certificate was
        // achieved, and reattempt otherwise.
        if(vo.sessionState == SessionState.RESET) {
            binding.reattemptButtonTv.setText(R.string.start_new_submission)
        }
        else {
            if (vo.certificateAchieved) {
                binding.reattemptButtonTv.setText(R.string.recertify)
            } else {
                binding.reattemptButtonTv.setText(R.string.reattempt)
            }
        }
        // The button is shown if showReAttemptButton() allows it or if the certificate has expired
        // on the latest submission. The listener is set only when the button is shown.
        if (!vo.showReAttemptButton() && !(DeadlineChecker
                .isPast(vo.certificateAchieved, vo.certificateExpiry) && vo.isLatestSubmission)
        ) {
            setVisibleOrGone(binding.reattemptButtonTv, false)
        } else {
            setVisibleOrGone(binding.reattemptButtonTv, true)
            binding.reattemptButtonTv.setOnClickListener { onReattemptClicked(vo, this, it) }
        }
    }

    /**
     * Text-view events are ignored unless the view is currently shown. The expiry check runs at
     * tap time, not at bind time.
     */
    private fun observeReattemptClicks(
        vo: CydaLiaVo,
        appCompatTextView: AppCompatTextView
    ) {
        disposables.add(
            appCompatTextView.bindView().filter { appCompatTextView.isShown }.subscribe {
                if (DeadlineChecker
                        .isPast(vo.certificateAchieved, vo.certificateExpiry)
                ) {
                    reattemptRelayProperty.accept(SubmissionAction.RE_CERTIFY)
                } else {
                    reattemptRelayProperty.accept(SubmissionAction.RE_ATTEMPT)
                }
            })
    }

    /**
     * The latest submission gets red text and the red icon; older submissions get grey text and
     * the plain icon.
     */
    private fun bindStatusIcon(binding: MissionSubmissionItemBinding, vo: CydaLiaVo) {
        binding.infoIcon.setVisibility(View.VISIBLE)
        binding.infoText.setVisibility(View.VISIBLE)
        if (vo.isLatestSubmission) {
            binding.infoText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.wrong_red))
            binding.infoIcon.setImageResource(R.drawable.ic_info_red)
        } else {
            binding.infoText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.light_grey
                )
            )
            binding.infoIcon.setImageResource(R.drawable.ic_info)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<MissionSubmissionItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.mission_submission_item,
            parent,
            false
        )
        // The colors come from the freshly inflated layout, before bind changes them, so they are
        // the layout defaults.
        certificateTextColors = binding.certificateAchieved.textColors

        return BindingViewHolder(binding)
    }

    private fun canReattempt(
        vo: CydaLiaVo
    ): Boolean {
        // True only for the latest submission, and only if it is marked reattemptable or its
        // certificate has expired.
        return (vo.canReAttempt || DeadlineChecker
            .isPast(vo.certificateAchieved, vo.certificateExpiry)) && vo.isLatestSubmission
    }

    companion object {
        /**
         * Makes the same expiry decision as observeReattemptClicks, but for the button's click
         * listener.
         */
        private fun onReattemptClicked(vo: CydaLiaVo, adapter: CydaLiaAdapter, view :View) {
            if (DeadlineChecker.isPast(vo.certificateAchieved, vo.certificateExpiry)) {
                adapter.reattemptRelayProperty.accept(SubmissionAction.RE_CERTIFY)
            } else {
                adapter.reattemptRelayProperty.accept(SubmissionAction.RE_ATTEMPT)
            }
        }
    }
}
