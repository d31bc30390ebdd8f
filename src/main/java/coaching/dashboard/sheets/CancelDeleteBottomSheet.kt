/*
 * Shows a cancel/delete confirmation sheet and reports the user's choice as a stream of
 * SessionAction values: the left button yields CANCEL, the right one DELETE, and closing the sheet
 * CANCEL as well.
 */
package coaching.dashboard.sheets

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.review.binding.DeleteSubmissionReviewBinding
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import com.caltavik.core.ui.R
import io.reactivex.Observable

class CancelDeleteBottomSheet(): BottomSheetResultMapper() {

    override val primaryResult: SessionAction = SessionAction.CANCEL
    override val secondaryResult: SessionAction = SessionAction.DELETE

    /**
     * The activity must be a FragmentActivity, since the cast below throws otherwise; isDelete
     * only swaps in the coaching delete description.
     */
    fun show(activity: Activity, isDelete: Boolean): Observable<SessionAction> {
        val view = DeleteSubmissionReviewBinding.inflate(LayoutInflater.from(activity))
        view.run {
            val form = BaseFormBottomFragment.newInstance(leftButtonLabel = R.string.cancel,
                rightButtonLabel = R.string.delete, rightButtonColor = R.color.wrong_red)

            // When false, details keeps the text from the inflated layout.
            if(isDelete) {
                details.text = activity.resources.getString(com.caltavik.review.R.string.delete_description_coaching)
            }
            form.setContent(view.root)
            form.show((activity as FragmentActivity).supportFragmentManager, "download")
            return@show form.buttonEvents.mapResults()
        }
    }
}
