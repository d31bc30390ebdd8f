package app.navigation5

import android.content.Context
import s5.l_2
import t60.o_2
import ui.fragments.TrackedFragment
import x60.c_2

/**
 * subscribe and bind take the same NavigationEvent stream type; unbind takes no arguments.
 */
interface NavigationHandler {
    fun subscribe(context: Context, navController: l_2, events: o_2<NavigationEvent>): c_2
    fun bind(fragment: TrackedFragment, events: o_2<NavigationEvent>)
    fun unbind()
}
