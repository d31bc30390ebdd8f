/*
 * Sets up a review bottom bar with a grey discard-changes left button, a white submit-review right
 * button and an empty more-options popup. It maps its two events to review actions.
 */
package app.coaching.form2

import android.content.Context
import app.bottombar.BottomBarVo
import app.coaching.review4.ReviewAction
import app.popup.PopupWindowVo

class DiscardChangesAction(context: Context) :
  ReviewActionBase(
    context, BottomBarVo(
      leftButtonText = context.getString(com.caltavik.review.R.string.discard_changes),
      leftButtonTextColor = com.caltavik.core.ui.R.color.light_grey,
      rightButtonText = context.getString(com.caltavik.core.ui.R.string.submit_review),
      rightButtonTextColor = com.caltavik.content.R.color.white,
      moreOptions = PopupWindowVo(
        itemList = arrayListOf()
      ),
      leftButtonTextSize = context.resources.getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.heading2_text_size),
    )
  ) {

  /**
   * Returned from onDefaultEvent. onEditEvent returns SUBMIT_CLICKED, the same edit action that
   * the reset and irrelevant-submission actions use.
   */
  private val primaryActionType = ReviewAction.DISCARD_EDIT_CHANGES
  private val secondaryActionType = ReviewAction.SUBMIT_CLICKED

  override fun onDefaultEvent(): ReviewAction {
    return primaryActionType
  }

  override fun onEditEvent(): ReviewAction {
    return secondaryActionType
  }
}
