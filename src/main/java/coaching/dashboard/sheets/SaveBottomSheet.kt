/*
 * Shows a cancel/save sheet and hands back its raw button events, so callers decide what each
 * ButtonEvent means rather than getting SessionAction values.
 */
package coaching.dashboard.sheets

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import app.review.binding.SubmissionReviewInfoBinding
import com.caltavik.core.ui.R
import io.reactivex.subjects.PublishSubject

class SaveBottomSheet: BottomSheetResultMapper() {

    override val primaryResult: SessionAction = SessionAction.CANCEL
    override val secondaryResult: SessionAction = SessionAction.SKIP

    /**
     * The activity must be a FragmentActivity or the cast below throws; isDelete only replaces
     * details with the coaching save description.
     */
    fun show(activity: Activity, isDelete: Boolean): PublishSubject<BaseFormBottomFragment.ButtonEvent> {
        val view = SubmissionReviewInfoBinding.inflate(LayoutInflater.from(activity))
        view.run {
            val form = BaseFormBottomFragment.newInstance(
                leftButtonLabel = R.string.cancel,
                rightButtonLabel = R.string.save
            )

            if(isDelete) {
                details.text = activity.resources.getString(com.caltavik.review.R.string.save_description_coaching)
            }
            form.setContent(view.root)
            form.show((activity as FragmentActivity).supportFragmentManager, "download")
            // The returned PublishSubject emits only events that occur after a caller subscribes.
            return@show form.buttonEvents
        }
    }
}
