/*
 * Turns review-screen navigation events into NavController moves. Each recognized event either
 * navigates to a fragment or activity destination with a Bundle built from the event's fields, or
 * has the deeplink builder make a URI and navigates to that. ReviewNavigator takes its options
 * (navOptions, navOptionsBuilder) and its dispatch into handleUnknownEvent from BaseNavigator. It
 * implements ReviewNavigationTarget, so it can stand where a NavigationHandler is expected. The
 * only state it holds is the injected DeeplinkUrlBuilder.
 */
package app.mission.review

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.caltavik.mission.learner.R
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AppNavEvent
import app.navigation5.BaseNavigator
import app.navigation5.MediaNav
import app.navigation5.NavigationEvent
import app.navigation5.ReviewActivityEvent
import app.navigation5.ReviewInsightEvent

class ReviewNavigator(
    private val deeplinkCreator: DeeplinkUrlBuilder
) : BaseNavigator(), ReviewNavigationTarget {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // Used as a statement, this when ignores any event that matches none of its branches, so a
        // new event type goes nowhere until it gets a branch here. Bundle keys such as entityId
        // and fromScreen must match the names the destination reads.
        when(navigationEvent){
            is ReviewActivityEvent.VoiceOverPptEvent ->
                navController.navigate(
                        R.id.missionVoiceOverPPTFragment,
                        bundleOf("entityId" to navigationEvent.entityId,
                                "entityVersion" to navigationEvent.entityVersion,
                                "seriesId" to navigationEvent.seriesId,
                                "fromScreen" to navigationEvent.fromScreen),
                        navOptions)
            is ReviewActivityEvent.EmailTaskEvent ->
                navController.navigate(
                        R.id.missionEmailTaskFragment,
                        bundleOf("entityId" to navigationEvent.entityId,
                                "entityVersion" to navigationEvent.entityVersion,
                                "com.caltavik:ARG:Course:ENTITY" to navigationEvent.entity,
                                "seriesId" to navigationEvent.seriesId,
                                "fromScreen" to navigationEvent.fromScreen),
                        navOptions)
            is ReviewActivityEvent.RoleplayEvent ->
                navController.navigate(
                        R.id.missionRoleplayFragment,
                        bundleOf("entityId" to navigationEvent.entityId,
                                "entityVersion" to navigationEvent.entityVersion,
                                "seriesId" to navigationEvent.seriesId,
                                "fromScreen" to navigationEvent.fromScreen),
                        navOptions)
            is AppNavEvent.PreviewImage ->
                navController.navigate(R.id.missionLearnerReviewerDetailsToFullScreenActivity, bundleOf(
                        "com.caltavik:ARGS:SupportedDocument:IMAGE_URL" to navigationEvent.imageUrl).apply {
                    // fromScreen is added after the bundle is built, so the destination finds it
                    // next to the image URL key, just as if bundleOf had been given it.
                    putString("fromScreen",navigationEvent.fromScreen)
                },navOptionsBuilder.build())

            is MediaNav.DocumentMedias ->
                navController.navigate(R.id.supportedDocumentActivity,navigationEvent.toBundle(),navOptionsBuilder.build())

            is ReviewInsightEvent.AutoReviewInsightEvent -> {
                // Each nullable analytics field is turned into text, and a missing object or field
                // becomes an empty string. For example, a score of 80 is sent as "80", while a
                // null missionAnalyticsData sends "" for all seven fields. The arguments are
                // positional, so their order must follow the builder's parameter order.
                val url = deeplinkCreator.buildInsightDetailsUri(
                    navigationEvent.url,
                    navigationEvent.name,
                    navigationEvent.feedbackText,
                    navigationEvent.missionAnalyticsData?.score?.toString() ?: "",
                    navigationEvent.missionAnalyticsData?.sessionNo?.toString() ?: "",
                    navigationEvent.missionAnalyticsData?.entityType?.toString() ?: "",
                    navigationEvent.missionAnalyticsData?.sessionState?.toString() ?: "",
                    navigationEvent.missionAnalyticsData?.entityId ?: "",
                    navigationEvent.missionAnalyticsData?.entityName ?: "",
                    navigationEvent.missionAnalyticsData?.seriesId ?: "",
                    navigationEvent.fromScreen
                )

                navController.navigate(url, navOptions)
            }

            is ReviewInsightEvent.TranscriptEvent -> {
                // Only the URL, name and source screen are passed, by name, so every other
                // parameter takes the builder's default.
                val url = deeplinkCreator.buildInsightDetailsUri(
                    url = navigationEvent.url,
                    name = navigationEvent.name,
                    fromScreen = navigationEvent.fromScreen
                )
                navController.navigate(url, navOptions)
            }
        }
    }
}

/** The image a preview event opens, under the name the review navigator reads. */
private val AppNavEvent.PreviewImage.imageUrl: String get() = url
