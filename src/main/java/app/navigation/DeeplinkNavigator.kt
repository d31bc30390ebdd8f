/*
 * Turns coaching navigation events into deep link URIs and hands them to a NavController.
 * BaseNavigator calls handleUnknownEvent for events it does not handle itself. Each coaching
 * destination has its own DeeplinkUrlBuilder method, fed from the event's fields. CoachingForm and
 * SessionsList turn on single-top on the inherited navOptionsBuilder before building options.
 * GoBack navigates up. Any other event does nothing.
 */
package app.navigation

import app.navigation5.BaseNavigator
import app.coaching.destination.CoachingDestination
import app.coaching.destination.CoachingDestination2
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AppNavEvent
import app.navigation5.NavigationEvent
import androidx.navigation.NavController

/**
 * The URI builder is injected, so this class only decides which URI to build and how to navigate
 * to it.
 */
class DeeplinkNavigator(private val deeplinkCreator: DeeplinkUrlBuilder) : BaseNavigator() {
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // Used as a statement, so an event type that is not matched is silently ignored.
        when (navigationEvent) {
            is CoachingDestination.ScheduleSession -> {
                // Navigates with no options, so a new copy of the destination can be stacked.
                navController.navigate(
                    deeplinkCreator.buildScheduleNewReviewSessionUri(
                        navigationEvent.entityId, navigationEvent.learnerId,
                        navigationEvent.reviewerId, navigationEvent.sessionNo, navigationEvent.entityType,
                        navigationEvent.isReviewer, navigationEvent.fromScreen
                    )
                )
            }
            is CoachingDestination.CoachingForm -> {
                // Single-top is set on the builder kept by BaseNavigator, so the options built
                // here reuse a destination already on top instead of pushing a duplicate.
                navOptionsBuilder.setLaunchSingleTop(true)
                // Named arguments map the event's version and sessionNo onto entityVersion and
                // sessionId.
                navController.navigate(
                    deeplinkCreator.buildCoachingReviewDetailsUri(
                        navigationEvent.entityId,
                        learnerId = navigationEvent.learnerId,
                        reviewerId = navigationEvent.reviewerId,
                        entityVersion = navigationEvent.version,
                        sessionId = navigationEvent.sessionNo,
                        isCoachingSessionActive = navigationEvent.isCoachingSessionActive,
                        isSingleSessionTypeReopened = navigationEvent.isSingleSessionTypeReopened,
                        fromScreen = navigationEvent.fromScreen
                    ),
                    navOptionsBuilder.build()
                )
            }
            is CoachingDestination.SessionsList -> {
                // Same single-top setting as the form route; viaDashboard is always false on this
                // path.
                navOptionsBuilder.setLaunchSingleTop(true)
                navController.navigate(
                    deeplinkCreator.buildCoachingSessionListUri(
                        entityId = navigationEvent.entityId,
                        learnerId = navigationEvent.learnerId,
                        reviewerId = navigationEvent.reviewerId,
                        entityVersion = navigationEvent.version,
                        entityName = navigationEvent.entityName,
                        entityType = navigationEvent.entityType,
                        sessionId = navigationEvent.sessionNo,
                        viaDashboard = false,
                        fromScreen = navigationEvent.fromScreen
                    ),
                    navOptionsBuilder.build()
                )
            }

            is CoachingDestination.CompetencyAssessmentWebview -> {
                // Mixes positional and named arguments: entityVersion is passed positionally and
                // sessionNo becomes sessionId.
                navController.navigate(
                    deeplinkCreator.buildCompetencyReviewDetailsUri(
                        navigationEvent.entityId, navigationEvent.learnerId,
                        navigationEvent.reviewerId, navigationEvent.entityVersion, sessionId = navigationEvent.sessionNo,
                        fromScreen = navigationEvent.fromScreen
                    )
                )
            }

            is CoachingDestination2.ENTITY_DETAILS -> {
                // The second argument is fixed to false, and the event's section is passed as
                // entityViewType.
                navController.navigate(
                    deeplinkCreator.buildProgramModuleDetailsUri(
                        navigationEvent.entityId,
                        false,
                        fromScreen = navigationEvent.fromScreen,
                        seriesId = navigationEvent.seriesId,
                        openReviewerTab = navigationEvent.openReviewerTab,
                        entityViewType = navigationEvent.section
                    )
                )
            }

            is AppNavEvent.GoBack -> navController.navigateUp()
        }
    }
}
