/*
 * A bottom bar in which a right click yields EDIT_CLICKED and a left click yields NONE. Both are
 * translated into ReviewAction values by ReviewActionBase.
 */
package app.coaching.form2

import android.content.Context
import app.bottombar.BottomBarVo
import app.coaching.review4.ReviewAction
import app.popup.PopupWindowVo

class EditReviewBar(context: Context) : ReviewActionBase(
    context,
    BottomBarVo(
        context.getString(com.caltavik.core.ui.R.string.empty),
        com.caltavik.content.R.color.white,
        context.getString(com.caltavik.core.ui.R.string.edit_review),
        com.caltavik.content.R.color.white,
        PopupWindowVo(ArrayList())
    )
) {

    private val noneState = ReviewAction.NONE

    private val editClickedState = ReviewAction.EDIT_CLICKED

    /**
     * The left button has an empty label, but a click on it still emits NONE.
     */
    override fun onDefaultEvent() = noneState

    override fun onEditEvent() = editClickedState
}
