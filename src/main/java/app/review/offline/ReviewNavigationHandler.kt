/*
 * Maps review-area navigation events to destinations, either through a deeplink from
 * DeeplinkUrlBuilder or through a destination id with a Bundle of arguments.
 * BaseReviewNavigationHandler's handleEvent covers scheduled maintenance, and this class supplies
 * handleUnknownEvent for mission details, session lists, the mission dashboard, image previews,
 * media documents and insight screens. Events that match no branch do nothing, because the when
 * has no else.
 */
package app.review.offline

import androidx.core.os.bundleOf
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AppNavEvent
import app.navigation5.MediaNav
import app.navigation5.MissionFormEvent
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import app.navigation5.ReviewDestination
import app.navigation5.ReviewInsightEvent
import androidx.navigation.NavController
import com.caltavik.review.R

class ReviewNavigationHandler(private val deeplinkCreator: DeeplinkUrlBuilder) :
    BaseReviewNavigationHandler(), NavigationHandler {
    override fun handleUnknownEvent(
        navController: NavController,
        navigationEvent: NavigationEvent
    ) {
        when (navigationEvent) {
            is MissionFormEvent.MissionDetailsReviewerEvent -> {
                // The event's isSpecificSession is passed as isReattempt, separately from
                // isOpenSpecificSession, and isReviewer is always true.
                val deeplinkUrl = deeplinkCreator.buildMissionDetailsUri(
                    learnerId = navigationEvent.learnerId,
                    entityId = navigationEvent.entityId,
                    sessionNo = navigationEvent.sessionNo,
                    entityVersion = navigationEvent.entityVersion,
                    reviewerId = navigationEvent.reviewerId,
                    isReviewed = navigationEvent.isReviewed,
                    isReattempt = navigationEvent.isSpecificSession,
                    isReviewer = true,
                    isOpenSpecificSession = navigationEvent.isOpenSpecificSession,
                    fromScreen = navigationEvent.fromScreen
                )
                navController.navigate(deeplinkUrl, navOptions)
            }

            is ReviewDestination.SessionsList -> {
                // The parameter names differ from the event's: version becomes entityVersion,
                // latestSession becomes latestSessionNo and sessionNo becomes sessionId.
                val deeplinkUrl = deeplinkCreator.buildMissionSessionListUri(
                    entityId = navigationEvent.entityId,
                    learnerId = navigationEvent.learnerId,
                    reviewerId = navigationEvent.reviewerId,
                    entityVersion = navigationEvent.version,
                    latestSessionNo = navigationEvent.latestSession,
                    sessionId = navigationEvent.sessionNo
                )
                navController.navigate(deeplinkUrl, navOptionsBuilder.build())

            }

            is ReviewDestination.MissionReviews -> {
                // Only fromScreen comes from the event, and every other part of the dashboard
                // deeplink takes the builder's defaults.
                val deeplinkUrl = deeplinkCreator.buildMissionDashboardUri(
                    fromScreen = navigationEvent.fromScreen
                )
                navController.navigate(deeplinkUrl, navOptionsBuilder.build())
            }

            is AppNavEvent.PreviewImage -> {
                // bundleOf creates the bundle with the image URL, then apply adds fromScreen to
                // that same bundle, which navigate receives.
                navController.navigate(R.id.fullScreenContentFragment, bundleOf(
                    Pair("com.caltavik:ARGS:SupportedDocument:IMAGE_URL", navigationEvent.url)
                )
                .apply {
                    putString("fromScreen", navigationEvent.fromScreen)
                }, navOptionsBuilder.build())
            }

            is MediaNav.VIEW_ENTITY_MEDIAS -> {
                val navArguments = bundleOf(
                    Pair(
                        "com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID",
                        navigationEvent.welbeTraId
                    )
                );
                // This sets single-top on navOptionsBuilder before build(), so the options passed
                // below include it.
                navOptionsBuilder.setLaunchSingleTop(true)
                navController.navigate(
                    com.caltavik.mission.reviewer.R.id.supportedDocumentActivity,
                    navArguments,
                    navOptionsBuilder.build()
                )
            }

            is MediaNav.VIEW_MEDIAS -> {
                // The event supplies its own arguments through toBundle(), unlike
                // VIEW_ENTITY_MEDIAS, which passes only the learning object id.
                navController.navigate(
                    com.caltavik.mission.reviewer.R.id.supportedDocumentActivity, navigationEvent.toBundle(),
                    navOptionsBuilder.build()
                )
            }

            is MediaNav.DocumentMedias -> {
                navController.navigate(
                    com.caltavik.mission.reviewer.R.id.supportedDocumentActivity, navigationEvent.toBundle(),
                    navOptionsBuilder.build()
                )
            }

            is ReviewInsightEvent.AutoReviewInsightEvent -> {
                val url = navigationEvent.url
                val feedbackText = navigationEvent.feedbackText
                val title = navigationEvent.name
                val data = navigationEvent.missionAnalyticsData
                // Each analytics field is stringified with a null fallback of "". For example,
                // score 85 becomes "85", and a null missionAnalyticsData leaves all seven fields
                // empty.
                val score = data?.score?.toString() ?: ""
                val sessionNo = data?.sessionNo?.toString() ?: ""
                val entityType = data?.entityType?.toString() ?: ""
                val sessionStateStr = data?.sessionState?.toString() ?: ""
                val entityId = data?.entityId ?: ""
                val entityName = data?.entityName ?: ""
                val seriesId = data?.seriesId ?: ""

                navController.navigate(
                    deeplinkCreator.buildInsightDetailsUri(
                        url = url,
                        name = title,
                        feedbackText = feedbackText,
                        score = score,
                        sessionNo = sessionNo,
                        entityType = entityType,
                        sessionState = sessionStateStr,
                        entityId = entityId,
                        entityName = entityName,
                        seriesId = seriesId,
                        fromScreen = navigationEvent.fromScreen
                    ), navOptions
                )
            }

            is ReviewInsightEvent.TranscriptEvent -> {
                // Transcripts reuse the insight details deeplink with only url, name and
                // fromScreen, so the analytics parameters keep the builder's defaults.
                navController.navigate(
                    deeplinkCreator.buildInsightDetailsUri(
                        url = navigationEvent.url,
                        name = navigationEvent.name,
                        fromScreen = navigationEvent.fromScreen
                    ), navOptions
                )
            }
        }
    }

}
