/*
 * Turns a series entity-detail navigation event into a program module details deeplink and
 * navigates to it with single-top launch. Any other event type matches no branch of the when,
 * which has no else, so nothing happens.
 */
package app.program.di

import app.error.state.DeeplinkUrlBuilder
import app.navigation5.EntityDetailNavEvent
import app.navigation5.NavigationEvent
import app.navigation5.ScheduledMaintenanceHandler
import androidx.navigation.NavController

class SeriesNavigationHandler(private val deeplinkCreator: DeeplinkUrlBuilder) : ScheduledMaintenanceHandler(), NavigationTarget {
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {

        when(navigationEvent) {
            is EntityDetailNavEvent.EntityDetailSeriesEvent -> {

                val mtAction = navigationEvent.mtAction
                val entityId = navigationEvent.entityId
                val seriesId = navigationEvent.seriesId
                val section = navigationEvent.section


                // Only mtAction.value is passed, as mtActionId; section goes in as entityViewType,
                // and the second positional argument is always false.
                val deeplinkUrl = deeplinkCreator.buildProgramModuleDetailsUri(
                        entityId, false, fromScreen = navigationEvent.fromScreen, seriesId = seriesId, entityViewType = section, mtActionId = mtAction.value
                )


                val builder = navOptionsBuilder.setLaunchSingleTop(true)
                navController.navigate(deeplinkUrl,builder.build())

            }
        }
    }
}
