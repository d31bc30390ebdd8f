/*
 * Routes the coaching navigation events that reach handleUnknownEvent to their screens. Each event
 * type is tested in turn, and the first match wins. The review form, session scheduling and entity
 * details open through URIs built by deeplinkCreator. The three session lists and the see-all
 * screen open by destination id, with a bundle of arguments and navOptions(). An event of any
 * other type causes no navigation.
 */
package app.coaching.dashboard

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.coaching.destination.CoachingDestination
import app.coaching.destination.ScheduledMaintenanceHandler
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.NavigationEvent
import com.caltavik.coaching.dashboard.R

/**
 * deeplinkCreator supplies the URI for every branch that navigates by URI; the list branches never
 * call it.
 */
class SessionNavigationHandler(private val deeplinkCreator: DeeplinkUrlBuilder) : ScheduledMaintenanceHandler() {
    /**
     * The chain has no final else, so an event that matches none of the six types is silently
     * ignored.
     */
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        if (navigationEvent is CoachingDestination.CoachingForm) {
            with(navigationEvent) {
                navOptionsBuilder().setLaunchSingleTop(true)
                // The review form opens through a deeplink URI, as a deep link the app follows.
                // Unlike the other deeplink branches, it also passes navigation options.
                navController.navigate(
                    deeplinkCreator.buildCoachingReviewDetailsUri(
                        entityId,
                        learnerId,
                        reviewerId,
                        version,
                        reviewerSessionId = reviewerSessionNo,
                        selfReviewSessionId = selfReviewSessionNo,
                        receivedReviewSessionId = receivedReviewSessionNo,
                        openSpecificSession = openSpecificSession,
                        viaDeeplink = true,
                        isCoachingSessionActive = isCoachingSessionActive,
                        isSingleSessionTypeReopened = isSingleSessionTypeReopened,
                        fromScreen = fromScreen
                    ),
                    navOptionsBuilder().build()
                )
            }
        } else if (navigationEvent is CoachingDestination.ScheduleSession) {
            // Scheduling passes no navigation options, so the navigation uses the default
            // behaviour.
            with(navigationEvent) {
                // The URI carries the session number, entity type and reviewer flag alongside the
                // ids, so the scheduling screen needs no bundle.
                val scheduleReviewUri = deeplinkCreator.buildScheduleNewReviewSessionUri(
                    entityId,
                    learnerId,
                    reviewerId,
                    sessionNo,
                    entityType,
                    isReviewer,
                    fromScreen
                )
                navController.navigate(scheduleReviewUri)
            }
        } else if (navigationEvent is CoachingDestination.SessionListGiveFeedback) {
            // The three session-list branches send the same three bundle keys and differ only in
            // destination id. The keys must match the argument names that each destination reads.
            with(navigationEvent) {
                navController.navigate(
                    R.id.giveFeedbackSessionList,
                    bundleOf(
                        "coachingSessionReviewType" to reviewType,
                        "coachingSessionWidgetType" to widgetType,
                        "fromScreen" to fromScreen
                    ),
                    navOptions()
                )
            }
        } else if (navigationEvent is CoachingDestination.SessionListReceivedReview) {
            with(navigationEvent) {
                navController.navigate(
                    R.id.receivedSessionList,
                    bundleOf(
                        "coachingSessionReviewType" to reviewType,
                        "coachingSessionWidgetType" to widgetType,
                        "fromScreen" to fromScreen
                    ),
                    navOptions()
                )
            }
        } else if (navigationEvent is CoachingDestination.SessionListSelfReview) {
            with(navigationEvent) {
                navController.navigate(
                    R.id.selfReviewSessionList,
                    bundleOf(
                        "coachingSessionReviewType" to reviewType,
                        "coachingSessionWidgetType" to widgetType,
                        "fromScreen" to fromScreen
                    ),
                    navOptions()
                )
            }
        } else if (navigationEvent is CoachingDestination.EntityDetails) {
            // Unlike the review form, entity details are built with viaDeeplink = false, and the
            // event's section becomes entityViewType.
            with(navigationEvent) {
                navController.navigate(
                    deeplinkCreator.buildProgramModuleDetailsUri(
                        entityId,
                        viaDeeplink = false,
                        fromScreen = fromScreen,
                        seriesId = seriesId,
                        openReviewerTab = openReviewerTab,
                        entityViewType = section
                    )
                )
            }
        } else if (navigationEvent is CoachingDestination.SeeAllSessions) {
            // See-all sends only the review type and source screen; no widget type is passed.
            with(navigationEvent) {
                navController.navigate(
                    R.id.actionSeeAllCoaching,
                    bundleOf(
                        "coachingSessionReviewType" to reviewType,
                        "fromScreen" to fromScreen
                    ),
                    navOptions()
                )
            }
        }
    }
}
