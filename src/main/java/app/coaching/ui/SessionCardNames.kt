package app.coaching.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import coaching.dashboard.binding.EntityItemBindingBase
import coaching.dashboard.binding.FeedbackItemBindingBase
import coaching.dashboard.binding.ReceivedFeedbackReviewBinding
import com.google.android.material.button.MaterialButton

/*
 * The dashboard widgets' row adapters read their session cards' views by names of their own; each name below is the
 * adapters' name for the card's view beside it.
 */

/** A session card's button: review, resume or remind. */
val FeedbackItemBindingBase.primaryButton: MaterialButton get() = mMenuButton

/** The rest of the card, which opens the session too. */
val FeedbackItemBindingBase.secondaryButton: ConstraintLayout get() = mRootLayout

/** A received review's card, which opens the review. */
val ReceivedFeedbackReviewBinding.sessionItemView: View get() = container

/** An upcoming received review's card and its title, which edits the schedule. */
val EntityItemBindingBase.mActionButton: ReceivedFeedbackReviewBinding get() = topView
val EntityItemBindingBase.mTitleView: AppCompatTextView get() = titleView
