package app.files

import app.navigation5.NavigationHandler

/**
 * Adds no members to NavigationHandler; it only types handlers for the files screens.
 */
interface FilesNavigation : NavigationHandler {
    /** Handles the screen's navigation events while it is started. */
    fun attach(fragment: ui.fragments.TrackedFragment, events: io.reactivex.Observable<app.navigation5.NavigationEvent>) = bind(fragment, events)

    fun detach() = unbind()
}
