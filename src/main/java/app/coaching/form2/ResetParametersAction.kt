/*
 * Builds the same bottom bar as the discard action: a grey left button sized by
 * heading2_text_size, a white submit-review right button and no popup items. Here the left label
 * resets parameters, and default events yield RESET_EDIT_CHANGES.
 */
package app.coaching.form2

import android.content.Context
import app.bottombar.BottomBarVo
import app.coaching.review4.ReviewAction
import app.popup.PopupWindowVo

class ResetParametersAction(context: Context) :
  ReviewActionBase(
    context, BottomBarVo(
      leftButtonText = context.getString(com.caltavik.core.ui.R.string.reset_parameters),
      leftButtonTextColor = com.caltavik.core.ui.R.color.light_grey,
      rightButtonText = context.getString(com.caltavik.core.ui.R.string.submit_review),
      rightButtonTextColor = com.caltavik.content.R.color.white,
      moreOptions = PopupWindowVo(
        itemList = arrayListOf()
      ),
      leftButtonTextSize = context.resources.getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.heading2_text_size),
    )
  ) {

  private val primaryActionType = ReviewAction.RESET_EDIT_CHANGES
  private val secondaryActionType = ReviewAction.SUBMIT_CLICKED

  override fun onDefaultEvent(): ReviewAction {
    return primaryActionType
  }

  /**
   * Edit events submit the review, as in the discard and irrelevant-submission actions.
   */
  override fun onEditEvent(): ReviewAction {
    return secondaryActionType
  }
}
