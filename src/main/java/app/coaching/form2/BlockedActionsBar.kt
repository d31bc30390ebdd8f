/*
 * A bottom bar with the edit-review label, built with disableView = true, whose clicks both map to
 * BLOCKED_ACTIONS. It uses the same labels and colours as EditReviewBar.
 */
package app.coaching.form2

import android.content.Context
import app.bottombar.BottomBarVo
import app.coaching.review4.ReviewAction
import app.popup.PopupWindowVo

class BlockedActionsBar(context: Context) : ReviewActionBase(
    context,
    BottomBarVo(
        context.getString(com.caltavik.core.ui.R.string.empty),
        com.caltavik.content.R.color.white,
        context.getString(com.caltavik.core.ui.R.string.edit_review),
        com.caltavik.content.R.color.white,
        PopupWindowVo(ArrayList()),
        disableView = true
    )
) {

    /**
     * A single value is shared by both click handlers, so neither button can lead to editing.
     */
    private val blockedState = ReviewAction.BLOCKED_ACTIONS

    override fun onDefaultEvent() = blockedState

    override fun onEditEvent() = blockedState
}
