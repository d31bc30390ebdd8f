/*
 * Shows the confirmation after a review is submitted and maps its buttons to navigation results.
 * The left button always yields GO_TO_REVIEWS; the right one yields GO_TO_NEXT_REVIEW or CANCEL
 * depending on the constructor flag, and closing yields CANCEL.
 */
package coaching.dashboard.sheets

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.mission.reviewer.R as ReviewerR
import mission.review.databinding.MissionSubmitReviewSubmittedPopupBinding
import io.reactivex.Observable

class ReviewSubmittedBottomSheet(hasNextReview: Boolean): BottomSheetResultMapper() {

    override val primaryResult: SessionAction = SessionAction.GO_TO_REVIEWS

    /**
     * For example, hasNextReview = true maps a right-button tap to GO_TO_NEXT_REVIEW; false maps
     * it to CANCEL, the same as closing the sheet.
     */
    override val secondaryResult: SessionAction = if(hasNextReview) SessionAction.GO_TO_NEXT_REVIEW else SessionAction.CANCEL

    fun show(
        activity: Activity,
        entityName: String,
        learnerName: String,
        review: SubmitReview?,
    ): Observable<SessionAction> {
        val view = MissionSubmitReviewSubmittedPopupBinding.inflate(LayoutInflater.from(activity))
        view.run {
            // A pending count line is appended only when review and its pendingMission are both
            // non-null; a null review gives just the success message.
            val hasPending = review?.pendingMission != null
            title.text = activity.getString(R.string.review_submitted_successfully)
            message.text = if(hasPending) {
                activity.getString(ReviewerR.string.mission_review_success_message, entityName, learnerName) +
                        activity.getString(ReviewerR.string.more_pending_reviews, review?.pendingSessionCount)
            } else {
                activity.getString(ReviewerR.string.mission_review_success_message, entityName, learnerName)
            }
            // The second button's label and its result both follow hasNextReview given to the
            // constructor.
            val nextAction = if(secondaryResult == SessionAction.GO_TO_NEXT_REVIEW) ReviewerR.string.next_submission else R.string.cancel

            val form = BaseFormBottomFragment.newInstance(leftButtonLabel = ReviewerR.string.reviews_list, rightButtonLabel = nextAction)
            form.setContent(view.root)
            // The cast throws a ClassCastException if activity is not a FragmentActivity.
            form.show((activity as FragmentActivity).supportFragmentManager, "Popup")
            return@show form.buttonEvents.mapResults()
        }
    }
}
