/*
 * Routes offline hubs dashboard events. Asset detail and the saved assets list go through
 * navigation actions with bundles, and hub detail goes through a deep link URI built by the
 * injected DeeplinkUrlBuilder.
 */
package app.binding.progress

import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AssetNavigationEvent
import app.navigation5.NavigationEvent
import androidx.core.os.bundleOf
import com.caltavik.equip.R
import navigation.events.ScheduledMaintenanceNavHandler
import androidx.navigation.NavController
import androidx.navigation.NavOptions

class OfflineHubsNavigationHandler(private val deeplinkCreator: DeeplinkUrlBuilder) :
  ScheduledMaintenanceNavHandler(), OfflineHubsNavigation {

  /**
   * Handles only these three event types, and any other event is ignored. Unlike the offline
   * assets handler, these actions use default NavOptions, so no custom animations run.
   */
  override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
    when (navigationEvent) {
      is AssetNavigationEvent.AssetDetail -> {
        val bundle = bundleOf()
        bundle.putString("assetId", navigationEvent.assetId)
        bundle.putString("fromScreen", navigationEvent.fromScreen)
        navController.navigate(
            R.id.action_offlineAssetsDashboardFragment_to_assetDetailFragment, bundle,
            NavOptions.Builder().build()
        )
      }
      is AssetNavigationEvent.SavedAssetsList -> {
        val bundle = bundleOf()
        bundle.putString("fromScreen", navigationEvent.fromScreen)
        navController.navigate(
          R.id.action_offlineAssetsDashboardFragment_to_offlineAssetsFragment,
          bundle,
          NavOptions.Builder().build()
        )
      }
      is AssetNavigationEvent.QuaraNexDetail -> {
        // Navigates by URI instead of an action id, so the destination is resolved from the deep
        // link. hubId and fromScreen are handed to the URI builder rather than put in a bundle.
        navController.navigate(
          deeplinkCreator.buildQuaraNexDetailsUri(
            navigationEvent.hubId,
            navigationEvent.fromScreen
          )
        )
      }
    }
  }
}
