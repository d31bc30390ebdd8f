/*
 * Turns review-detail navigation events into a session-review deeplink and navigates to it, as the
 * handleUnknownEvent override of ScheduledMaintenanceNavigationHandler.
 */
package app.reviewer.di

import app.error.state.DeeplinkUrlBuilder
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import app.session.ScheduledMaintenanceNavigationHandler
import navigation.events.ReviewNavigationEvent
import androidx.navigation.NavController

class DeeplinkNavigationHandler(private val deeplinkCreator: DeeplinkUrlBuilder) :
    ScheduledMaintenanceNavigationHandler(), NavigationHandler {

    /**
     * Only ReviewNavigationEvent.Detail is acted on; any other event falls through the when and
     * does nothing.
     */
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is ReviewNavigationEvent.Detail -> {
                val deeplinkUrl =
                    deeplinkCreator.buildSessionReviewUri(
                        navigationEvent.learnerId,
                        navigationEvent.entityId,
                        navigationEvent.sessionNo,
                        navigationEvent.entityVersion,
                        isReviewed = navigationEvent.isReviewed,
                        isSessionSpecified = navigationEvent.sessionSpecified,
                        fromScreen = navigationEvent.fromScreen
                    )
                // navOptions is not declared here and comes from the inherited types; the deeplink
                // carries every field of the event, including the reviewed and session-specified
                // flags.
                navController.navigate(deeplinkUrl, navOptions)
            }
        }
    }
}
