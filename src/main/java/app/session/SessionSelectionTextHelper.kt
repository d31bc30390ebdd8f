/*
 * Sets a session-selection label on a text view from three nullable flags.
 */
package app.session

import androidx.appcompat.widget.AppCompatTextView
import com.caltavik.review.R

object SessionSelectionTextHelper
{

  @JvmStatic
  fun setSessionsLabel(
    textView: AppCompatTextView, isSelfReview: Boolean?, isReviewerMode: Boolean?, showSessions: Boolean?
  )
  {
    // A null or false reviewer mode picks the plain label. For example, reviewer mode true with
    // self review null falls through to the reviewers label.
    when
    {
      isReviewerMode != true             -> textView.setText(R.string.select_sessions)
      isSelfReview == true               -> textView.setText(R.string.select_self_review_sessions)
      else                                  -> textView.setText(R.string.select_reviewers_sessions)
    }
  }
}
