/*
 * Shows a bottom sheet asking whether to skip a learning object and emits the chosen
 * SessionAction. Title and message are formatted with the type given at construction, and the
 * sheet's button events are mapped to results by the inherited mapResults.
 */
package app.contentplayer

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import app.databinding3.PopupWithIconBinding
import com.caltavik.content.R
import coaching.dashboard.sheets.BottomSheetResultMapper
import io.reactivex.Observable

class SkipWelbeTraDialog(
    private val type: String
) : BottomSheetResultMapper() {

    override val primaryResult = SessionAction.CANCEL
    override val secondaryResult = SessionAction.SKIP

    fun showSkipConfirmation(activity: Activity): Observable<SessionAction> {
        val binding = PopupWithIconBinding.inflate(LayoutInflater.from(activity))
        binding.title.text = activity.getString(R.string.skip_learning_object_title, type)
        binding.message.text = activity.getString(R.string.skip_learning_object_message, type, type)

        // No comes first and yes second, lining up with CANCEL as primary and SKIP as secondary
        // result.
        return BaseFormBottomFragment.newInstance(com.caltavik.core.ui.R.string.no, com.caltavik.core.ui.R.string.yes).run {
            setContent(binding.root)
            // The activity must be a FragmentActivity, or this cast throws.
            show((activity as FragmentActivity).supportFragmentManager, "Popup")
            buttonEvents.mapResults()
        }
    }
}
