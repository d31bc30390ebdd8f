/*
 * Handles the navigation events passed to handleUnknownEvent by turning them into NavController
 * calls. Most branches build a deep-link URI with DeeplinkUrlBuilder and navigate to it. The image
 * and document branches instead navigate to a destination id with an argument bundle. Some
 * branches first trim the back stack, so the new screen replaces part of the current flow.
 */
package reviewer.submission

import androidx.core.os.bundleOf
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AppNavEvent
import app.navigation5.CoachingDestination
import app.navigation5.CoachingNavEvent
import app.navigation5.MediaNav
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import app.navigation5.SessionDestination
import app.review.offline.BaseReviewNavigationHandler
import com.caltavik.coaching.reviewer.R
import androidx.navigation.NavController
import androidx.navigation.NavOptions

class ReviewNavigationHandler(
    private val deeplinkCreator: DeeplinkUrlBuilder
) : BaseReviewNavigationHandler(), NavigationHandler {

    override fun handleUnknownEvent(
        navController: NavController,
        navigationEvent: NavigationEvent
    ) {
        // Branches are tried in order and there is no else, so an event that matches none of them
        // causes no navigation.
        when {
            navigationEvent is SessionDestination.ScheduleSession -> {
                val deepLink = deeplinkCreator.buildScheduleNewReviewSessionUri(
                    navigationEvent.entityId,
                    navigationEvent.learnerId,
                    navigationEvent.reviewerId,
                    navigationEvent.sessionNo,
                    navigationEvent.entityType,
                    fromScreen = navigationEvent.fromScreen
                )

                navController.navigate(deepLink, navOptions)
            }

            navigationEvent is CoachingNavEvent.CoachingDashboardEvent -> {
                val deepLink = deeplinkCreator.buildCoachingDashboardUri(
                    userId = "",
                    navigationEvent.fromScreen
                )

                navController.navigate(deepLink, navOptions)
            }

            navigationEvent is CoachingNavEvent.SessionsListEvent -> {

                val deepLink =
                    deeplinkCreator.buildCoachingSessionListUri(
                        navigationEvent.entityId,
                        navigationEvent.learnerId,
                        navigationEvent.reviewerId,
                        navigationEvent.version,
                        navigationEvent.entityName,
                        navigationEvent.entityType,
                        navigationEvent.sessionNo,
                        navigationEvent.isCoachingLearner,
                        navigationEvent.isSelfReview,
                        navigationEvent.selfReviewSessionNo,
                        navigationEvent.receivedReviewSessionNo,
                        isViaDeeplink = true,
                        navigationEvent.fromScreen,
                        seriesId = navigationEvent.seriesId
                    )

                // A fresh single-top builder is used here instead of navOptionsBuilder, so this
                // setting does not touch the builder the other branches use.
                val coachingNavOptions = NavOptions.Builder()
                coachingNavOptions.setLaunchSingleTop(true)

                // With inclusive false, popBackStack removes everything above coachingFormFragment
                // and keeps that fragment. If the fragment is not on the back stack, the call does
                // nothing and the list opens on top of the current screen.
                navController.popBackStack(R.id.coachingFormFragment, false)

                navController.navigate(deepLink, coachingNavOptions.build())
            }

            navigationEvent is CoachingDestination.CoachingForm -> {
                // Set on navOptionsBuilder before build(), so the options used for the form
                // navigation below carry single-top.
                navOptionsBuilder.setLaunchSingleTop(true)
                val deepLink = deeplinkCreator.buildCoachingReviewDetailsUri(
                    navigationEvent.entityId,
                    navigationEvent.learnerId,
                    navigationEvent.reviewerId,
                    navigationEvent.version,
                    navigationEvent.sessionNo,
                    navigationEvent.sessionNo,
                    navigationEvent.selfReviewSessionNo,
                    navigationEvent.receivedReviewSessionNo,
                    navigationEvent.isOpenSpecificSession,
                    isViaDeeplink = navigationEvent.isViaDeeplink,
                    isOpenSelfReviewTab = navigationEvent.isOpenSelfReviewTab,
                    isForSelfReview = navigationEvent.getIsForSelfReview(),
                    isSelected = true,
                    fromScreen = navigationEvent.fromScreen
                )

                // Popping back to coachingFormFragment first means that, when the form is on top,
                // single-top navigation reuses that entry instead of stacking a second form on it.
                navController.popBackStack(R.id.coachingFormFragment, false)
                navController.navigate(deepLink, navOptionsBuilder.build())
            }

            navigationEvent is CoachingDestination.CoachingLearner -> {
                navOptionsBuilder.setLaunchSingleTop(true)
                // The optional session numbers and the version are converted to strings, because
                // this builder takes them as text.
                val deepLink = deeplinkCreator.buildProgramModuleDetailsUri(
                    navigationEvent.entityId,
                    navigationEvent.isViaDeeplink,
                    subProgramActivity = false,
                    seriesId = navigationEvent.seriesId,
                    launchEntity = false,
                    fromScreen = navigationEvent.fromScreen,
                    selfReviewSession = navigationEvent.selfReviewSessionNo?.toString() ?: "",
                    receivedReviewSession = navigationEvent.receivedReviewSessionNo?.toString() ?: "",
                    reviewerId = navigationEvent.reviewerId,
                    version = navigationEvent.version.toString(),
                    isOpenSelfReviewSessions = !navigationEvent.isOpenSelfReviewTab
                )

                // navigateUp leaves the current screen before the program-module deep link opens,
                // so that screen is not kept under the new one.
                navController.navigateUp()
                navController.navigate(deepLink, navOptionsBuilder.build())
            }

            navigationEvent is AppNavEvent.PreviewImage -> {
                // Image preview puts the URL and the origin screen in a bundle and opens the
                // full-screen content destination directly by id, with no deep link.
                val bundle = bundleOf("com.caltavik:ARGS:SupportedDocument:IMAGE_URL" to navigationEvent.url)
                bundle.putString("fromScreen", navigationEvent.fromScreen)

                navController.navigate(
                    R.id.fullScreenContentFragment,
                    bundle,
                    navOptionsBuilder.build()
                )
            }

            navigationEvent is MediaNav.VIEW_ENTITY_MEDIAS -> {

                // The event's welbeTraId goes in as the learning-object id argument of the
                // supported-document destination.
                val bundle =
                    bundleOf(Pair("com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID", navigationEvent.welbeTraId))
                navOptionsBuilder.setLaunchSingleTop(true)
                navController.navigate(
                    R.id.supportedDocumentActivity,
                    bundle,
                    navOptionsBuilder.build()
                )
            }
            navigationEvent is MediaNav.DocumentMedias -> {

                // Here the event builds its own argument bundle through toBundle.
                navController.navigate(
                    R.id.supportedDocumentActivity,
                    navigationEvent.toBundle(),
                    navOptionsBuilder.build()
                )
            }

        }
    }
}
