/*
 * Routes dashboard navigation events that reach handleUnknownEvent. Recently-assigned and
 * tag-details events navigate by action id with argument bundles. Series, web view and
 * module-detail events navigate to deep-link URIs built by DeeplinkUrlBuilder. Any other event
 * type matches no branch and causes no navigation.
 */
package app.dashboard2

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.ContentDestination
import app.navigation5.NavigationEvent
import app.navigation5.TagDetailsNav
import app.ui.entity.ScheduledMaintenanceNavigator
import com.caltavik.readiness.dashboard.R

class DashboardNavigator(private val deeplinkCreator: DeeplinkUrlBuilder) :
    ScheduledMaintenanceNavigator(), DashboardRouter {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // This bundle, with VIEW_TYPE set to 1, is used only by the RecentlyAssignedModule branch,
        // which adds fromScreen to it.
        var bundle = bundleOf("com.caltavik:ARG:EntityList:VIEW_TYPE" to 1)
        when(navigationEvent) {
            is ContentDestination.RecentlyAssignedModule -> {
                bundle.apply { putString("fromScreen", navigationEvent.fromScreen) }
                navController.navigate(R.id.action_dashboardFragment_to_recentlyAssignedFragment, bundle, navOptions)
            }
            is ContentDestination.SeriesDetail -> {
                // Deep-link branches pass no navOptions, unlike the two action-id branches, which
                // pass the inherited navOptions.
                navController.navigate(deeplinkCreator.buildProgramDetailsUri(
                    seriesId = navigationEvent.seriesId,
                    seriesType = navigationEvent.visibilityType.name,
                    fromScreen = navigationEvent.fromScreen))
            }
            is ContentDestination.EntityWebView -> {
                navController.navigate(deeplinkCreator.buildWebViewUri(
                    url = navigationEvent.getUrl(),
                    pageName = navigationEvent.getPageName(),
                    fromScreen = navigationEvent.getFromScreen()))
            }
            is ContentDestination.EntityDetailSeries -> {
                navController.navigate(deeplinkCreator.buildProgramModuleDetailsUri(entityId = navigationEvent.entityId,
                    seriesId = navigationEvent.seriesId,
                    fromScreen = navigationEvent.fromScreen,
                    entityViewType = navigationEvent.section,
                    mtActionId = navigationEvent.mtAction.value))
            }
            is TagDetailsNav -> {
                // Builds a fresh bundle of category and tag ids and names plus fromScreen, without
                // the VIEW_TYPE entry.
                navController.navigate(R.id.action_dashboardFragment_to_tagDetailsFragment,
                        bundleOf("categoryID" to navigationEvent.categoryID,
                                "categoryName" to navigationEvent.categoryName,
                                "tagID" to navigationEvent.tagID,
                                "tagName" to navigationEvent.tagName,
                                "fromScreen" to navigationEvent.fromScreen),
                        navOptions)
            }
        }
    }

}
