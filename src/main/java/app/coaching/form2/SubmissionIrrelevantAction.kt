/*
 * Sets up a bottom bar whose left button, coloured wrong_red, marks the submission as not
 * relevant, next to a white submit-review button and an empty popup. Default events yield
 * SUBMISSION_IRRELEVANT and edit events yield SUBMIT_CLICKED.
 */
package app.coaching.form2

import android.content.Context
import app.bottombar.BottomBarVo
import app.coaching.review4.ReviewAction
import app.popup.PopupWindowVo

/**
 * No leftButtonTextSize is passed here, so BottomBarVo's default size applies.
 */
class SubmissionIrrelevantAction(context: Context) :
  ReviewActionBase(
    context, BottomBarVo(
      leftButtonText = context.getString(com.caltavik.mission.reviewer.R.string.submission_not_relevant_or_upto_the_mark),
      leftButtonTextColor = com.caltavik.core.ui.R.color.wrong_red,
      rightButtonText = context.getString(com.caltavik.core.ui.R.string.submit_review),
      rightButtonTextColor = com.caltavik.content.R.color.white,
      moreOptions = PopupWindowVo(
        itemList = arrayListOf()
      )
    )
  ) {

  private val primaryActionType = ReviewAction.SUBMISSION_IRRELEVANT
  private val secondaryActionType = ReviewAction.SUBMIT_CLICKED

  override fun onDefaultEvent(): ReviewAction {
    return primaryActionType
  }

  override fun onEditEvent(): ReviewAction {
    return secondaryActionType
  }
}
