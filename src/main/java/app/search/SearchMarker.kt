package app.search

import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import ui.fragments.TrackedFragment
import io.reactivex.Observable

/**
 * The search screen's navigator: the NavigationHandler contract, bound while the screen is started.
 */
interface SearchMarker: NavigationHandler {
    fun attach(fragment: TrackedFragment, events: Observable<NavigationEvent>) = bind(fragment, events)

    fun detach() = unbind()
}
