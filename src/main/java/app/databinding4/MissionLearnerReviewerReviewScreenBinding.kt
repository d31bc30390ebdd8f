/*
 * Looks up each of the screen's views by id once, at construction, and groups the included panels
 * into small holder classes so callers reach them as reviewFormInclude.reviewerNameTv and the
 * like. Three variables, reviewDetails, reviewerInfo and expanded, mark the binding pending and
 * request a rebind when set. executeBindings then writes the title, summary, scores, reattempt row
 * and form visibility from them. viewModel is kept for callers, and none of this code reads it. A
 * single pending flag, not a set of bits, tracks whether a bind is owed.
 */
package app.databinding4

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import app.mission.review.ReviewViewBindings
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentView
import com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragmentViewModel
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView
import com.caltavik.mission.learner.R

/**
 * The binding of layout/mission_learner_reviewer_review_fragment as the learner's reviews screen reads it: the
 * submission's state and score, the reviewers' bubbles, the chosen reviewer's score and review form, the submitted
 * documents and the recording, the insight and transcript links, each panel found by its id.
 */
class MissionLearnerReviewerReviewScreenBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    /** A panel whose visibility the screen sets as a whole, by its container or its barrier. */
    class Panel(view: View) {
        /**
         * container and barrier are the same view, so hiding either one hides the panel's whole
         * subtree.
         */
        val container: View = view
        val barrier: View = view
    }

    class ScoreCompleted(view: View) {
        val completedLayout: View = view
        /**
         * Each findViewById here is assigned to a non-null property, so building the holder fails
         * at once if the id is missing under the given view.
         */
        val scoreTv: TextView = view.findViewById(R.id.scoreTv)
        val reattemptTv: TextView = view.findViewById(R.id.reattemptTv)
    }

    class ReviewForm(view: View) {
        val container: View = view
        val reviewerNameTv: TextView = view.findViewById(R.id.reviewerNameTv)
        val reviewerScoreTv: TextView = view.findViewById(R.id.reviewerScoreTv)
        val formContainer: ViewGroup = view.findViewById(R.id.formContainer)
        val reviewDocsView: ViewGroup = view.findViewById(R.id.reviewDocsView)
        val reviewDocsLabel: TextView = view.findViewById(R.id.reviewDocsLabel)
    }

    class AutoReview(view: View) {
        val autoReviewContainer: View = view
        val transcriptContainer: View = view.findViewById(R.id.transcriptContainer)
        val insightsContainer: View = view.findViewById(R.id.insightsContainer)
        val viewAllInsights: View = view.findViewById(R.id.viewAllInsights)
        val transcript: View = view.findViewById(R.id.transcript)
    }

    class ExpandableHeader(view: View) {
        val container: View = view
        val toggleView: View = view.findViewById(R.id.toggleView)
    }

    val submissionTitleTv: TextView = root.findViewById(R.id.submissionTitleTv)
    val summaryTv: AppCompatTextView = root.findViewById(R.id.summaryTv)
    val reviewDetailsView = Panel(root.findViewById(R.id.reviewDetailsView))
    val reviewDeclinedInclude = Panel(root.findViewById(R.id.reviewDeclinedView))
    val scoreCompletedInclude = ScoreCompleted(root.findViewById(R.id.completedLayout))
    val noReviewerInclude = Panel(root.findViewById(R.id.noReviewerView))
    val reviewersListRv: MTRecyclerView = root.findViewById(R.id.reviewersListRv)
    val submissionWrapper = Panel(root.findViewById(R.id.submissionWrapperView))
    val reviewFormInclude = ReviewForm(root.findViewById(R.id.reviewFormView))
    val missionVideoContainer: FrameLayout = root.findViewById(R.id.missionVideoContainer)
    val submittedListPreviewView: SupportedDocumentView = root.findViewById(R.id.submittedListPreviewView)
    val clickToPreviewText: TextView = root.findViewById(R.id.clickToPreviewTv)
    val submissionCountText: TextView = root.findViewById(R.id.submissionCountTv)
    val openPreviewButton: View = root.findViewById(R.id.openPreviewButton)
    val autoReviewInsightView = AutoReview(root.findViewById(R.id.autoReviewContainer))
    val expandableHeader = ExpandableHeader(root.findViewById(R.id.expandableHeader))
    val reattemptBottomTv: TextView = root.findViewById(R.id.reattemptBottomTv)

    /**
     * Each of the three setters stores the value, marks the binding pending and asks the runtime
     * for a rebind.
     */
    var reviewDetails: MissionLearnerReviewDetailsVo? = null
        set(value) { field = value; pending = true; requestRebind() }

    var reviewerInfo: MissionLearnerReviewerInfoVo? = null
        set(value) { field = value; pending = true; requestRebind() }

    var expanded: Boolean? = null
        set(value) { field = value; pending = true; requestRebind() }

    /**
     * Unlike the other variables, this one neither marks the binding pending nor requests a
     * rebind, and executeBindings does not read it.
     */
    var viewModel: MissionLearnerReviewerReviewsFragmentViewModel? = null

    /** Whether a variable changed since the views were last bound (the runtime binds only then). */
    private var pending = true

    /**
     * Only tags the root and requests no rebind; pending starts true, so the first
     * executePendingBindings still binds.
     */
    init {
        setRootTag(root)
    }

    /**
     * No variable id is matched, so the variables are set only through their Kotlin properties.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Null variables write empty text. An expanded value of null counts as open, and only false
     * hides formContainer.
     */
    override fun executeBindings() {
        // Cleared before any view is written, so a variable set during this pass marks the binding
        // pending again instead of being lost.
        pending = false
        val details = reviewDetails
        submissionTitleTv.text = details?.submissionTitle.orEmpty()
        ReviewViewBindings.bindSummary(summaryTv, details)
        // For a score of 7 and a maxScore of 10 this shows 7/10; with no details it shows an empty
        // string.
        scoreCompletedInclude.scoreTv.text = details?.let { "${it.score}/${it.maxScore}" }.orEmpty()
        // The bottom reattempt row needs both non-null details and a true canShowReattempt; null
        // details hide it without calling the check.
        reattemptBottomTv.visibility = if (details != null && ReviewViewBindings.canShowReattempt(details)) View.VISIBLE else View.GONE
        val reviewer = reviewerInfo
        reviewFormInclude.reviewerNameTv.text = reviewer?.reviewerName.orEmpty()
        // A null reviewer, or one whose isReviewed() is false, gets an empty score; otherwise the
        // text reads like 8/10.
        reviewFormInclude.reviewerScoreTv.text = reviewer?.takeIf { it.isReviewed() }?.let { "${it.score}/${it.maxScore}" }.orEmpty()
        // The review's details open when the header is expanded.
        reviewFormInclude.formContainer.visibility = if (expanded == false) View.GONE else View.VISIBLE
    }

    override fun hasPendingBindings(): Boolean = pending

    override fun invalidateAll() { pending = true; requestRebind() }

    /**
     * No observable fields are registered (the local field count passed up is 0), so no field
     * change leads to a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
