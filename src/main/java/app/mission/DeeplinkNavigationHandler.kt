/*
 * Routes the navigation events that reach handleUnknownEvent. Draft listings open through a
 * navigation action with a bundle of arguments. Auto-review insights open through a URI built by
 * DeeplinkUrlBuilder. Every other event goes to navigate along with the stored context. Both
 * special routes pass the same navOptions.
 */
package app.mission

import android.content.Context
import androidx.core.os.bundleOf
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.BaseNavigator
import app.navigation5.DraftPage
import app.navigation5.InsightEvent
import app.navigation5.NavigationEvent
import com.caltavik.mission.learner.R
import androidx.navigation.NavController

class DeeplinkNavigationHandler(private val context: Context, private val deeplinkCreator: DeeplinkUrlBuilder) :
    BaseNavigator(), DeeplinkHandler {
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // The bundle keys are the names under which the destination looks up its arguments, so
        // renaming one leaves that value unread.
        when (navigationEvent) {
            is DraftPage.ALL_DRAFTS -> navController.navigate(
                R.id.action_navigate_to_vop_drafts,
                bundleOf(
                    "entityId" to navigationEvent.entityID,
                    "com.caltavik:ARG:Course:ENTITY" to navigationEvent.entityVo,
                    "fromScreen" to navigationEvent.fromScreen
                ),
                navOptions
            )
            is InsightEvent.AutoReviewInsight -> {
                // Each of the seven analytics fields becomes "" when missionAnalyticsData or the
                // field itself is null, so a null missionAnalyticsData yields seven empty strings.
                // The arguments are positional and must stay in the order the builder's parameters
                // expect.
                navController.navigateToUri(
                    deeplinkCreator.buildInsightDetailsUri(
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
                    ),
                    navOptions
                )
            }
            else -> navigate(context, navController, navigationEvent)
        }
    }
}

/** Opens a screen by its deep link. */
private fun NavController.navigateToUri(uri: android.net.Uri, options: androidx.navigation.NavOptions) = navigate(uri, options)
