package app.coaching.feedback

import coaching.dashboard.binding.ActiveFeedbackItemBinding
import coaching.dashboard.binding.FeedbackInfoItemBinding

/** The feedback rows' views, under the names the row adapters read them by. */
val ActiveFeedbackItemBinding.sessionDetails: FeedbackInfoItemBinding get() = feedbackInfo
val FeedbackInfoItemBinding.sessionMoreMenu get() = menuButton
