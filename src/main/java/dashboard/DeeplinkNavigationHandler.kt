/*
 * Turns two kinds of content navigation event into deeplink URIs built by DeeplinkUrlBuilder and
 * navigates the NavController to them. A series detail event builds a series URI from the series
 * id, the visibility type's enum name and the source screen. An entity detail event builds a
 * program module URI from the entity, section, action value, series and source screen.
 */
package dashboard

import app.error.state.DeeplinkUrlBuilder
import app.navigation5.ContentDestination
import app.navigation5.NavigationEvent
import app.ui.entity.ScheduledMaintenanceNavigator
import androidx.navigation.NavController

class DeeplinkNavigationHandler(
    private val deeplinkCreator: DeeplinkUrlBuilder
) : ScheduledMaintenanceNavigator(), NavigationHandler {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // Any event other than these two falls through the when without navigating, since the when
        // has no else branch.
        when (navigationEvent) {
            is ContentDestination.SeriesDetail -> {
                navController.navigate(
                    deeplinkCreator.buildSeriesDetailUri(
                        navigationEvent.seriesId,
                        visibilityType = navigationEvent.visibilityType.name,
                        fromScreen = navigationEvent.fromScreen
                    )
                )
            }
            is ContentDestination.EntityDetailSeries -> {
                navController.navigate(
                    deeplinkCreator.buildProgramModuleDetailsUri(
                        entityId = navigationEvent.entityId,
                        entityViewType = navigationEvent.section,
                        mtActionId = navigationEvent.mtAction.value,
                        seriesId = navigationEvent.seriesId,
                        fromScreen = navigationEvent.fromScreen
                    )
                )
            }
        }
    }
}
