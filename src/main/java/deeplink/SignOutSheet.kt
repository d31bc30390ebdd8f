/*
 * Shows a bottom-sheet confirmation that has the given title and no icon, and returns the button
 * presses as an Observable of SessionAction. The base class's mapResults turns button events into
 * results, and these overrides give it LOGIN as the primary result and LOG_OUT as the secondary
 * one.
 */
package deeplink

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.ButtonEvent
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import app.databinding3.PopupWithIconBinding
import coaching.dashboard.sheets.BottomSheetResultMapper
import com.harley_davidson.hdu.R
import io.reactivex.Observable

class SignOutSheet(private val title: String) : BottomSheetResultMapper() {
    override val primaryResult = SessionAction.LOGIN
    override val secondaryResult = SessionAction.LOG_OUT

    fun show(activity: Activity): Observable<SessionAction> {
        val view = PopupWithIconBinding.inflate(LayoutInflater.from(activity))
        view.icon.visibility = View.GONE
        view.title.text = title

        // The cancel label is passed first and the sign-out label second; closable false and no
        // close button keep the user on the two buttons.
        val dialog = BaseFormBottomFragment.newInstance(
            R.string.cancel,
            R.string.sign_out,
            closable = false,
            showCloseButton = false
        )
        dialog.setContent(view.root)
        // The cast throws ClassCastException if the activity is not a FragmentActivity.
        dialog.show((activity as FragmentActivity).supportFragmentManager, "Popup")

        // CLOSE events are dropped here, so they never reach mapResults.
        return dialog.buttonEvents
            .filter { it != ButtonEvent.CLOSE }
            .mapResults()
    }
}
