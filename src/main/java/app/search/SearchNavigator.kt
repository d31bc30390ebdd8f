/*
 * Handles the search screen's navigation events that MaintenanceScreenNavigator passes on to
 * handleUnknownEvent. Content detail events navigate by action id with a large argument bundle and
 * the inherited navOptions. Coaching session and review events go to a destination id as
 * single-top. Asset detail events go to a deep link URI built by DeeplinkUrlBuilder, with slide
 * and fade animations. Play-asset events navigate straight to the URI they carry. Event types not
 * listed fall through the when and do nothing.
 */
package app.search

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.contentplayer.PageType
import app.deeplink.branch.BranchDeeplinkHandler
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AssetDetailNavEvent
import app.navigation5.EntityPage
import navigation.events.ReviewNavigationEvent
import app.navigation5.MaintenanceScreenNavigator
import app.navigation5.NavigationEvent
import app.navigation5.SessionDestination
import com.harley_davidson.hdu.R

class SearchNavigator(
    private val deeplinkUtils: BranchDeeplinkHandler,
    private val deeplinkCreator: DeeplinkUrlBuilder
) : MaintenanceScreenNavigator(), SearchMarker {
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is EntityPage.ContentDetailPage -> navController.navigate(
                R.id.action_searchFragment_to_contentDetailActivity, bundleOf(
                    "com.caltavik:ARG:Detail:PAGE_TYPE" to PageType.LEARNING_OBJECT_BASED_PAGE,
                    "entityId" to navigationEvent.entityId,
                    "seriesId" to navigationEvent.seriesId,
                    "viaRemoteSearch" to navigationEvent.viaRemoteSearch,
                    "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to navigationEvent.nextEntityId,
                    "com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID" to navigationEvent.welbeTraId,
                    "com.caltavik:ARG:Course:ENTITY_LATEST_VERSION" to navigationEvent.entityVersion,
                    "com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME" to navigationEvent.isHallOfFame,
                    "fromScreen" to navigationEvent.fromScreen
                ),
                navOptions
            )

            is SessionDestination.CoachingSessionForm -> {
                // The event's version and sessionNo are stored under the keys entityVersion and
                // reviewerSessionId, which the coaching form reads.
                val bundle = bundleOf(
                    "entityId" to navigationEvent.entityId,
                    "learnerId" to navigationEvent.learnerId,
                    "reviewerId" to navigationEvent.reviewerId,
                    "entityVersion" to navigationEvent.version,
                    "reviewerSessionId" to navigationEvent.sessionNo,
                    "fromScreen" to navigationEvent.fromScreen
                )

                // Single-top is set on the inherited builder, so this build() and any later
                // build() from the same builder carry the flag.
                navOptionsBuilder.setLaunchSingleTop(true)
                navController.navigate(
                    R.id.coachingFormFragment,
                    bundle,
                    navOptionsBuilder.build()
                )
            }

            is ReviewNavigationEvent.Detail -> {

                val bundle = bundleOf(
                    "entityId" to navigationEvent.entityId,
                    "entityVersion" to navigationEvent.entityVersion,
                    "isReviewed" to navigationEvent.isReviewed,
                    "learnerId" to navigationEvent.learnerId,
                    "sessionNo" to navigationEvent.sessionNo,
                    "fromScreen" to navigationEvent.fromScreen
                )
                navOptionsBuilder.setLaunchSingleTop(true)
                navController.navigate(
                    R.id.cydaLiaReviewFragment,
                    bundle,
                    navOptionsBuilder.build()
                )
            }
            is AssetDetailNavEvent.AssetDetailEvent -> {
                // Asset details are reached through a URI built from assetId and fromScreen rather
                // than a destination id. The new screen slides up while the old one fades out, and
                // popping reverses this.
                navController.navigate(
                    deeplinkCreator.buildAssetDetailsUri(
                        navigationEvent.assetId,
                        navigationEvent.fromScreen
                    ),
                    NavOptions.Builder()
                        .setEnterAnim(R.anim.slide_up)
                        .setExitAnim(R.anim.fade_out)
                        .setPopExitAnim(R.anim.slide_down)
                        .setPopEnterAnim(R.anim.fade_in)
                        .build()
                )
            }
            is AssetDetailNavEvent.PlayAssetDetailEvent -> {
                // The event already holds a finished URI, so it is used as is with the inherited
                // navOptions.
                navController.navigate(navigationEvent.uri, navOptions)
            }
        }
    }
}
