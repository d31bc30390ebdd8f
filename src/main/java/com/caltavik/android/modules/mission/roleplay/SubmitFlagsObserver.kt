/*
 * Sends the user to the app settings screen only when the flag Triple holds write true, read false
 * and askAgain true. Every other combination does nothing.
 */
package com.caltavik.android.modules.mission.roleplay

import app.navigation5.AppNavEvent

internal class SubmitFlagsObserver(private val model: RolePlayRecordingFragmentViewModel) :
    Function1<Triple<Boolean, Boolean, Boolean>, Unit> {
    override fun invoke(p1: Triple<Boolean, Boolean, Boolean>) {
        onSubmitFlags(
            p1
        )
    }


    fun onSubmitFlags(flags: Triple<Boolean, Boolean, Boolean>) {
        val write = flags.first
        val read = flags.second
        val askAgain = flags.third

        // For example, (true, false, true) navigates, while (true, true, true) and (false, false,
        // true) do not.
        if (askAgain && !read && write) {
            model.navigationEvents.accept(AppNavEvent.GoToAppSettings())
        }
    }
}
