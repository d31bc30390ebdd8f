/*
 * Turns search navigation events into deeplink URIs and navigates the controller to them. A series
 * detail event becomes a program-details URI that carries its series id, tag id, tag name and
 * source screen. The search event becomes a search URI that carries only the source screen.
 */
package app.dashboard3

import app.error.state.DeeplinkUrlBuilder
import app.navigation5.NavigationEvent
import app.navigation5.SearchDestination
import app.ui.entity.ScheduledMaintenanceNavigator
import androidx.navigation.NavController

class DeeplinkNavigationHandler(private val deeplinkCreator: DeeplinkUrlBuilder) :
    ScheduledMaintenanceNavigator(), FeaturedNavigator {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // Any other event type matches no branch, so no navigation happens.
        when (navigationEvent) {
            is SearchDestination.SearchSeriesDetail ->
                navController.navigate(
                    deeplinkCreator.buildProgramDetailsUri(
                        navigationEvent.seriesId, true,
                        navigationEvent.tagId, navigationEvent.tagName, fromScreen = navigationEvent.fromScreen
                    )
                )
            is SearchDestination.SEARCH ->
                navController.navigate(deeplinkCreator.buildSearchUri(navigationEvent.fromScreen))
        }
    }
}
