/*
 * Events a bottom bar emits: either button's tap, or a chosen popup item.
 */
package app.bottombar

sealed class BottomBarAction {
    object LeftClick : BottomBarAction()
    object RightClick : BottomBarAction()
    data class PopupWindowItem(val title: String, val textColor: Int?):
        BottomBarAction()
}
