/*
 * Each subclass records the originating screen and passes its name, which defaults to a fixed
 * label, to NavigationEvent.
 */
package app.navigation5

/**
 * Navigation events for the search and notification screens.
 */
sealed class ScreenDestination(name: String) : NavigationEvent(name) {
    data class SearchDestination(val fromScreen: String, val name: String = "Search"): ScreenDestination(name) {
        /**
         * The printed tag SEARCH stays fixed and upper-case even when name is overridden.
         */
        override fun toString(): String = "SEARCH(fromScreen=$fromScreen, name=$name)"
    }
    data class NotificationDestination(val fromScreen: String, val name: String = "Notification"): ScreenDestination(name) {
        override fun toString(): String = "NOTIFICATION(fromScreen=$fromScreen, name=$name)"
    }
}
