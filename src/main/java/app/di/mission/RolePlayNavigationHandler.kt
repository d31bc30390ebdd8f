/*
 * Routes navigation events for the role-play screens. Two event types are handled here directly
 * with the NavController, and every other event goes to the inherited navigate routine from
 * BaseNavigator. The Context is only passed on to that routine. The DeeplinkUrlBuilder turns
 * insight events into a navigable URI.
 */
package app.di.mission

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.BaseNavigator
import app.navigation5.DraftNavEvent
import app.navigation5.InsightEvent
import app.navigation5.NavigationEvent
import com.caltavik.mission.learner.R

class RolePlayNavigationHandler(private val context: Context, private val deeplinkCreator: DeeplinkUrlBuilder):
    BaseNavigator(), RolePlayNavigationTarget {
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is DraftNavEvent.AllDraftsNavEvent -> {
                // The destination receives these values only under these exact bundle keys, so the
                // keys must stay in step with whatever reads them on the drafts screen.
                navController.navigate(
                    R.id.action_navigate_to_role_play_drafts,
                    bundleOf(
                        "entityId" to navigationEvent.entityId,
                        "com.caltavik:ARG:Course:ENTITY" to navigationEvent.entityVo,
                        "fromScreen" to navigationEvent.fromScreen
                    ),
                    navOptions
                )
            }

            is InsightEvent.AutoReviewInsight -> {
                // Each missing analytics field becomes an empty string, so a null
                // missionAnalyticsData still builds a URI with all of those slots empty. The
                // arguments are positional and must keep buildInsightDetailsUri's parameter order.
                navController.navigate(
                    deeplinkCreator.buildInsightDetailsUri(
                        navigationEvent.url,
                        navigationEvent.name,
                        navigationEvent.feedbackText,
                        navigationEvent.missionAnalyticsData?.score?.toString()
                            ?: "", navigationEvent.missionAnalyticsData?.sessionNo?.toString()
                            ?: "", navigationEvent.missionAnalyticsData?.entityType?.toString()
                            ?: "", navigationEvent.missionAnalyticsData?.sessionState?.toString()
                            ?: "",
                        navigationEvent.missionAnalyticsData?.entityId
                            ?: "", navigationEvent.missionAnalyticsData?.entityName
                            ?: "", navigationEvent.missionAnalyticsData?.seriesId
                            ?: "", navigationEvent.fromScreen
                    ), navOptions
                )
            }

            else -> navigate(context,navController,navigationEvent)
        }
    }
}
