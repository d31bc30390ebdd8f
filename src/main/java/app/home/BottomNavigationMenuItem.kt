/*
 * Describes one bottom navigation entry and adds it, with title and icon, to a Menu.
 */
package app.home

import android.view.Menu
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BottomNavigationMenuItem(
    val id: Int,
    val order: Int,
    @StringRes val title: Int,
    @DrawableRes val icon: Int
) {
    fun addToMenu(menu: Menu, flags: Int = Menu.CATEGORY_SYSTEM) {
        // The order is OR-ed into the category flags to give one menu order value.
        menu.add(Menu.NONE, id, flags or order, title).setIcon(icon)
    }
}
