/*
 * Shows a success sheet for a submitted review whose only labeled button is the center one, and
 * returns the tapped button as SessionAction values.
 */
package coaching.dashboard.sheets

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.mission.reviewer.R
import mission.review.databinding.MissionSubmitReviewSubmittedOfflinePopupBinding
import io.reactivex.Observable

class ReviewSuccessBottomSheet(hasNextReview: Boolean): BottomSheetResultMapper() {

    override val primaryResult: SessionAction = SessionAction.GO_TO_REVIEWS

    override val secondaryResult: SessionAction = if(hasNextReview) SessionAction.GO_TO_NEXT_REVIEW else SessionAction.CANCEL

    fun show(
        activity: Activity,
        entityName: String,
        learnerName: String,
        review: SubmitReview?
    ): Observable<SessionAction> {
        val view = MissionSubmitReviewSubmittedOfflinePopupBinding.inflate(LayoutInflater.from(activity))
        view.message.text = activity.getString(R.string.mission_review_success_message, entityName, learnerName)
        view.run {
            // Both side labels are empty while the right button stays shown; the center tap maps
            // to CENTER_BUTTON_CLICKED, not to primaryResult, so GO_TO_REVIEWS comes only from the
            // first button and GO_TO_NEXT_REVIEW or CANCEL from the second.
            val form = BaseFormBottomFragment.newInstance(
                leftButtonLabel = com.caltavik.core.ui.R.string.empty,
                rightButtonLabel = com.caltavik.core.ui.R.string.empty,
                showRightButton = true,
                centerButtonLabel = R.string.reviews_list
            )
            form.setContent(view.root)
            form.show((activity as FragmentActivity).supportFragmentManager, "Popup")
            // A plain return here leaves show itself, since run is inline.
            return form.buttonEvents.mapResults()
        }
    }
}
