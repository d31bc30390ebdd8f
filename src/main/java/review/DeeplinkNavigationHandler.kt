/*
 * Turns navigation events this handler knows into NavController calls and ignores all others,
 * since the when has no else. A coaching sessions event becomes a deep-link URI built by the
 * injected DeeplinkUrlBuilder. Media and image preview events go to fixed destination ids with
 * argument bundles and the inherited navOptionsBuilder.
 */
package review

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AppNavEvent
import app.navigation5.CoachingNavEvent
import app.navigation5.MaintenanceScreenNavigator
import app.navigation5.MediaNav
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import com.harley_davidson.hdu.R

class DeeplinkNavigationHandler(
    private val deeplinkCreator: DeeplinkUrlBuilder
) : MaintenanceScreenNavigator(), NavigationHandler {
    /**
     * Reached only for events the base navigator doesn't handle itself; an event that matches no
     * branch causes no navigation.
     */
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is CoachingNavEvent.SessionsListEvent -> {
                // Every field is copied out first so the long positional call below reads in
                // builder order.
                val entityId = navigationEvent.entityId
                val seriesId = navigationEvent.seriesId
                val learnerId = navigationEvent.learnerId
                val reviewerId = navigationEvent.reviewerId
                val version = navigationEvent.version
                val entityName = navigationEvent.entityName
                val entityType = navigationEvent.entityType
                val sessionNo = navigationEvent.sessionNo
                val isCoachingLearner = navigationEvent.isCoachingLearner
                val isSelfReview = navigationEvent.isSelfReview
                val selfReviewSessionNo = navigationEvent.selfReviewSessionNo
                val receivedReviewSessionNo = navigationEvent.receivedReviewSessionNo
                val fromScreen = navigationEvent.fromScreen

                // Arguments are positional: the twelfth is always false, and seriesId comes just
                // before fromScreen, as the builder takes them.
                val deeplinkUrl = deeplinkCreator.buildCoachingSessionListUri(entityId, learnerId, reviewerId, version, entityName, entityType,
                    sessionNo, isCoachingLearner, isSelfReview, selfReviewSessionNo,receivedReviewSessionNo,
                    false, seriesId, fromScreen)
                // Single-top launch keeps the session list from being pushed again when it is
                // already on top of the stack.
                val navOptions = NavOptions.Builder()
                navOptions.setLaunchSingleTop(true)
                navController.navigate(deeplinkUrl, navOptions.build())
            }
            is MediaNav.VIEW_ENTITY_MEDIAS -> {
                // The bundle keys must match what the document destination reads: the item id goes
                // under the long key and the origin under "fromScreen".
                navController.navigate(
                    R.id.supportedDocumentActivity,
                    bundleOf(
                        Pair("com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID", navigationEvent.welbeTraId),
                        "fromScreen" to navigationEvent.fromScreen
                    ),
                    navOptionsBuilder.build()
                )
            }

            is MediaNav.DocumentMedias -> {
                // The event builds its own bundle here, unlike the entity-media branch above.
                navController.navigate(
                    R.id.supportedDocumentActivity,
                    navigationEvent.toBundle(),
                    navOptionsBuilder.build()
                )
            }
            is AppNavEvent.PreviewImage -> {
                // Only the image URL and origin screen are passed to the full-screen destination.
                val bundle = Bundle().apply {
                    putString("com.caltavik:ARGS:SupportedDocument:IMAGE_URL", navigationEvent.url)
                    putString("fromScreen", navigationEvent.fromScreen)
                }

                navController.navigate(
                    R.id.coachingLearnerFragmentToFullScreenActivity,
                    bundle,
                    navOptionsBuilder.build()
                )
            }
        }
    }
}
