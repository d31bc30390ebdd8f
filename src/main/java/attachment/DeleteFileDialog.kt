/*
 * Shows a bottom sheet asking the user to confirm deleting a file, with cancel and delete buttons,
 * and returns the sheet's button events passed through the inherited mapResults. The left button
 * is reported as CANCEL through primaryResult and the right as DELETE through secondaryResult.
 */
package attachment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.coaching.review4.BaseFormBottomFragment
import app.databinding3.PopupWithIconBinding
import com.caltavik.mission.learner.R
import coaching.dashboard.sheets.BottomSheetResultMapper
import io.reactivex.Observable

class DeleteFileDialog : BottomSheetResultMapper() {

    private val leftButtonType: BaseFormBottomFragment.SessionAction = BaseFormBottomFragment.SessionAction.CANCEL
    private val rightButtonType: BaseFormBottomFragment.SessionAction = BaseFormBottomFragment.SessionAction.DELETE

    override val primaryResult: BaseFormBottomFragment.SessionAction
        get() = leftButtonType

    override val secondaryResult: BaseFormBottomFragment.SessionAction
        get() = rightButtonType

    /**
     * The activity must be a FragmentActivity, because the sheet is shown on its support fragment
     * manager; any other Activity makes the cast throw a ClassCastException.
     */
    fun showDeleteDialog(activity: Activity): Observable<BaseFormBottomFragment.SessionAction> {
        val binding = PopupWithIconBinding.inflate(LayoutInflater.from(activity))
        with(binding) {
            titleView.visibility = View.VISIBLE
            titleView.setText(R.string.delete_file)
            messageView.setText(R.string.delete_file_message)
            val sheet = BaseFormBottomFragment.newInstance(
                com.caltavik.core.ui.R.string.cancel,
                com.caltavik.core.ui.R.string.delete,
                null,
                false,
                false,
                null,
                false,
                false,
                false,
                0,
                0,
                false,
                0,
                0,
                false)
            sheet.setContentView(root)
            sheet.show((activity as FragmentActivity).supportFragmentManager, "Popup")
            // The sheet is already showing when its events are mapped, so callers subscribe to
            // button presses on a visible sheet.
            return mapResults(sheet.buttonEvents)
        }
    }
}
