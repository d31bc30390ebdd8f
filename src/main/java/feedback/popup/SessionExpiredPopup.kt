/*
 * Shows a non-cancelable popup saying the session has expired, with Close and sign-in buttons, and
 * returns the tapped button as an Observable of PopupFragment.Result. The overrides pair the
 * primary button with CANCEL and the secondary button with LOGIN. The inherited mapResults then
 * converts the fragment's button events using those results.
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

class SessionExpiredPopup() : PopupFragment.ResultMapper() {
  override val primaryResult: PopupFragment.Result =
    PopupFragment.Result.CANCEL

  override val secondaryResult: PopupFragment.Result =
    PopupFragment.Result.LOGIN

  companion object
  fun show(activity: Activity): Observable<PopupFragment.Result> {
    val binding = FeedbackBinding.inflate(LayoutInflater.from(activity))
    binding.headingView.text = activity.getString(R.string.session_expired)
    binding.descriptionView.text = activity.getString(R.string.session_expired_message)
    val fragment = PopupFragment.newInstance(
      primaryButtonText = CoreUiR.string.close,
      secondaryButtonText = CoreUiR.string.sign_in,
      isCancelable = false,
      isFullScreen = false
    )
    fragment.setContentView(binding.root)
    // The cast requires a FragmentActivity; the tag names this fragment inside the fragment
    // manager.
    fragment.show((activity as FragmentActivity).supportFragmentManager, "SessionExpiredPopup")
    return fragment.buttonEvents.mapResults()
  }
}
