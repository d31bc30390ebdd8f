/*
 * Updates the review form's expand arrow from the view model's toggle state, showing the down
 * arrow when expanded and the forward arrow otherwise.
 */
package com.caltavik.android.reviewer.coaching.session.details

import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.core.ui.R
import app.review.binding.FormReviewBinding

internal class ArrowIconUpdater(
    private val reviewBinding: FormReviewBinding,
    private val fragment: CoachingSubmissionSessionReviewFragment
) : (Boolean) -> Unit {
    override fun invoke(isOverallFeedbackVisible: Boolean) {
        reviewBinding.setExpanded(fragment.viewModel.toggleLiveData.value)
        // Only true selects the down arrow, so a null expanded value shows the forward arrow.
        if (reviewBinding.expanded == true) {
            InstrumentInjector.Resources_setImageResource(reviewBinding.arrowIV, R.drawable.ic_arrow_down_blue)
        } else {
            InstrumentInjector.Resources_setImageResource(reviewBinding.arrowIV, R.drawable.ic_arrow_forward_blue)
        }
    }
}
