/*
 * Routes series-detail navigation events by building a program-details deep link from the series
 * id, the visibility type name and the originating screen, then navigating the NavController to
 * it. Events of any other type fall through the when and are ignored.
 */
package app.program.ui

import androidx.navigation.NavController
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.NavigationEvent
import app.navigation5.ScheduledMaintenanceHandler
import app.navigation5.ContentDestination

class ProgramNavigator(private val deeplinkCreator: DeeplinkUrlBuilder) : ScheduledMaintenanceHandler() {

	override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
		when (navigationEvent) {
			is ContentDestination.SeriesDetail -> {
				val uri = deeplinkCreator.buildProgramDetailsUri(
						navigationEvent.seriesId,
						seriesType = navigationEvent.visibilityType.name, fromScreen = navigationEvent.fromScreen)
				navController.navigate(uri)
			}
		}
	}
}
