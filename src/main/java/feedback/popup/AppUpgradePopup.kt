/*
 * Shows a non-cancelable bottom popup that asks the user to update the app and returns the tapped
 * button as an Observable of PopupFragment.Result. show builds the content view, creates the
 * PopupFragment and attaches it to the activity's fragment manager. It then maps the fragment's
 * button events through this class's primary result (CANCEL) and secondary result
 * (GO_TO_PLAY_STORE).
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

class AppUpgradePopup(
  private val messageResId: Int = CoreUiR.string.error_app_upgrade_message,
  private val cancelable : Boolean=false
) : PopupFragment.ResultMapper() {
  override val primaryResult: PopupFragment.Result =
    PopupFragment.Result.CANCEL

  override val secondaryResult: PopupFragment.Result =
    PopupFragment.Result.GO_TO_PLAY_STORE

  companion object
  fun show(activity: Activity): Observable<PopupFragment.Result> {
    val binding = FeedbackBinding.inflate(LayoutInflater.from(activity))
    binding.headingView.text = activity.getString(R.string.error_app_upgrade_title)
    // The message resource is formatted with the app's name as its first argument.
    binding.descriptionView.text =
      activity.getString(messageResId, activity.getString(CoreUiR.string.app_name))
    // The sheet never cancels; both Close and the update button
    // (GO_TO_PLAY_STORE) are always shown.
    val fragment= PopupFragment.newInstance(
      primaryButtonText = CoreUiR.string.close,
      secondaryButtonText = R.string.update,
      isCancelable = false,
      isFullScreen = false,
      isShowSecondaryButton = true
    )
    fragment.setContentView(binding.root)
    // activity must be a FragmentActivity, or this cast throws ClassCastException.
    fragment.show((activity as FragmentActivity).supportFragmentManager, "AppUpgradePopup")
    return fragment.buttonEvents.mapResults()
  }
}
