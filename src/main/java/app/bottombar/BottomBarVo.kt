/*
 * Holds what BottomBarView applies: the button texts, optional color resource ids and pixel text
 * sizes, the popup options, and whether an overlay blocks the bar.
 */
package app.bottombar

import app.popup.PopupWindowVo

data class BottomBarVo(val leftButtonText: String, val leftButtonTextColor: Int?,
                       val rightButtonText: String, val rightButtonTextColor: Int?,
                       val moreOptions: PopupWindowVo,
                       val leftButtonTextSize: Float? = null,
                       val rightButtonTextSize: Float? = null,
                       val disableView: Boolean = false
)
