package app.course.di

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import coaching.dashboard.sheets.BottomSheetResultMapper
import com.harley_davidson.hdu.R
import io.reactivex.Maybe

/**
 * The course reattempt confirmation: the cancel button maps to CANCEL and the reattempt button to
 * REATTEMPT. Only the first button event of the sheet is passed on.
 */
class ReattemptDialogLauncher : BottomSheetResultMapper() {
    override val primaryResult = SessionAction.CANCEL
    override val secondaryResult = SessionAction.REATTEMPT

    fun show(fragmentManager: FragmentManager, context: Context): Maybe<SessionAction> {
        val sheet = BaseFormBottomFragment.newInstance(
            R.string.cancel,
            R.string.reattempt,
            R.string.reattempt_course_title
        )
        sheet.setContent(View.inflate(context, R.layout.course_fragment_popup_reattempt, null))
        sheet.show(fragmentManager, "Popup")
        return sheet.buttonEvents.mapResults().firstElement()
    }
}
