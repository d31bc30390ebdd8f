/*
 * Shows a non-cancelable popup saying the account is deactivated and returns the tapped button as
 * an Observable of PopupFragment.Result. Both the primary and the secondary result are CANCEL, so
 * a subscriber sees the same result whichever regular button is pressed.
 */
package feedback.popup

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import dialogs.PopupFragment
import com.caltavik.feedback.R
import feedbackbinding.FeedbackBinding
import io.reactivex.Observable
import com.caltavik.core.ui.R as CoreUiR

class UserDeactivatePopup: PopupFragment.ResultMapper() {
  override val primaryResult: PopupFragment.Result =
    PopupFragment.Result.CANCEL

  /**
   * primaryResult is declared above and initialized first, so this copies CANCEL rather than
   * reading an unset value.
   */
  override val secondaryResult: PopupFragment.Result = primaryResult

  companion object
  fun show(activity: Activity): Observable<PopupFragment.Result> {
    val binding = FeedbackBinding.inflate(LayoutInflater.from(activity))
    binding.headingView.text = activity.getString(R.string.account_deactivated)
    binding.descriptionView.text =
      activity.getString(CoreUiR.string.error_account_deactivate_message)
    val fragment = PopupFragment.newInstance(
      primaryButtonText = CoreUiR.string.close,
      secondaryButtonText = CoreUiR.string.ok,
      isCancelable = false,
      isFullScreen = false,
      isShowEmptyButton = true,
      emptyButtonText = CoreUiR.string.ok
    )
    fragment.setContentView(binding.root)
    fragment.show((activity as FragmentActivity).supportFragmentManager, "UserDeactivatePopup")
    return fragment.buttonEvents.mapResults()
  }
}
