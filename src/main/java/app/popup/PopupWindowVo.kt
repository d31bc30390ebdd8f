package app.popup

import app.bottombar.BottomBarAction

/**
 * The entries of a popup menu, in display order. An empty list leaves the bottom bar without its
 * three-dots button.
 */
data class PopupWindowVo(val itemList: List<BottomBarAction.PopupWindowItem>)
