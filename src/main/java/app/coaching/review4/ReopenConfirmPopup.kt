/*
 * Shows a bottom sheet asking the user to confirm reopening, with the entity and learner names
 * filled into its description. The user's button choice comes back as an Observable. Through the
 * mapper's mapResults, the cancel button maps to CANCEL as the primary result and the reopen
 * button maps to REOPEN as the secondary one.
 */
package app.coaching.review4

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import coaching.dashboard.sheets.BottomSheetResultMapper
import coaching.databinding.ReopenConfirmBinding
import com.caltavik.coaching.reviewer.R
import com.caltavik.core.ui.R as CoreUiR
import io.reactivex.Observable

class ReopenConfirmPopup : BottomSheetResultMapper() {
   override val primaryResult = BaseFormBottomFragment.SessionAction.CANCEL
   override val secondaryResult = BaseFormBottomFragment.SessionAction.REOPEN
   fun showReopenPopup(
      activity: Activity,
      entityName: String,
      learnerName: String
   ): Observable<BaseFormBottomFragment.SessionAction> {
      val view = ReopenConfirmBinding.inflate(LayoutInflater.from(activity)).apply {
         this.descriptionText.text =
            activity.getString(R.string.reopen_confirmation_description, entityName, learnerName)
      }

      val mReopenConfirmPopup = BaseFormBottomFragment.newInstance(
         CoreUiR.string.cancel,
         R.string.reopen
      )
      mReopenConfirmPopup.setContent(view.root)
      // The activity must be a FragmentActivity, or this cast throws ClassCastException.
      mReopenConfirmPopup.show((activity as FragmentActivity).supportFragmentManager, "Popup")
      return mReopenConfirmPopup.buttonEvents.mapResults()
   }
}
