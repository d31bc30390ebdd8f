/*
 * Ties a bottom navigation view to a NavController. navigateToItem navigates to a tapped item's id
 * with single-top, animated options and a fromScreen argument. updateSelectedMenu checks any item
 * that matches the new destination or one of its parent graphs.
 */
package app.error.state

import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.ui.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Walks up the parent graphs from this destination until one has the id or the root is passed; a
 * destination nested in graph 7 matches id 7.
 */
private fun NavDestination.hasDestinationInHierarchy(id: Int): Boolean {
    var currentDestination: NavDestination? = this
    while (currentDestination?.id != id && currentDestination?.parent != null) {
        currentDestination = currentDestination.parent
    }
    return currentDestination?.id == id
}

fun navigateToItem(item: MenuItem, navController: NavController, fromScreen: String): Boolean {
    val builder = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)

    // Items in the container, system or secondary menu categories keep the back stack
    if ((item.order and 0x30000) == 0) {
        // A non-inclusive pop to the start destination leaves the start screen beneath the newly
        // opened item.
        builder.setPopUpTo(
            navController.graph.findStartDestination().id,
            inclusive = false
        )
    }

    val options = builder.build()

    // An id the graph cannot resolve throws IllegalArgumentException, which is returned as false
    // instead.
    return try {
        navController.navigate(
            item.itemId, bundleOf(
                "fromScreen" to fromScreen
            ), options
        )
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}

fun BottomNavigationView.updateSelectedMenu(navigationController: NavController) {
    // Each call adds another listener; calling this twice registers two.
    navigationController.addOnDestinationChangedListener { _, destination, _ ->
        val menu = this.menu
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            if (destination.hasDestinationInHierarchy(item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
