package com.caltavik.mission.learner.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.mission.learner.R
import review2.ReviewerBubbleAdapter

/**
 * The binding of layout/mission_learner_reviewer_review_bubble: one reviewer's bubble in the learner's reviews row,
 * its initials, its review's state, its name under it and its role (mandatory or optional) beside it, bound by the
 * adapter's binders.
 */
class MissionLearnerReviewerReviewBubbleBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    val initialsTv: AppCompatTextView = root.findViewById(R.id.initialsTv)
    val statusIv: AppCompatImageView = root.findViewById(R.id.statusIv)
    val trailingText: TextView = root.findViewById(R.id.trailingText)
    val optionalTv: AppCompatTextView = root.findViewById(R.id.optionalTv)
    val optionalTvEven: AppCompatTextView = root.findViewById(R.id.optionalTvEven)

    var reviewerInfo: MissionLearnerReviewerInfoVo? = null
        set(value) { field = value; pending = true; requestRebind() }

    /** Whether a variable changed or a rebind was requested since the views were last bound (the runtime binds only then). */
    private var pending = true

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        reviewerInfo = value as? MissionLearnerReviewerInfoVo ?: return false
        return true
    }

    override fun executeBindings() {
        pending = false
        val vo = reviewerInfo ?: return
        ReviewerBubbleAdapter.bindInitials(initialsTv, vo)
        ReviewerBubbleAdapter.bindStatusIcon(statusIv, vo)
        ReviewerBubbleAdapter.bindTypeText(optionalTvEven, vo)
        ReviewerBubbleAdapter.bindOddTitleText(optionalTv, vo)
        trailingText.text = vo.reviewerName
        root.isSelected = vo.isSelected
    }

    override fun hasPendingBindings(): Boolean = pending

    override fun invalidateAll() { pending = true; requestRebind() }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
