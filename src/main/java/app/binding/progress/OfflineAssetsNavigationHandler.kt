/*
 * Routes navigation events from the offline assets list to the asset detail screen.
 */
package app.binding.progress

import app.navigation5.AssetDetailEvent
import app.navigation5.NavigationEvent
import androidx.core.os.bundleOf
import com.caltavik.equip.R
import navigation.events.ScheduledMaintenanceNavHandler
import androidx.navigation.NavController
import androidx.navigation.NavOptions

class OfflineAssetsNavigationHandler : ScheduledMaintenanceNavHandler(), OfflineAssetsNavigation {

  /**
   * Acts only on AssetDetail, and any other event reaching this method is ignored. The detail
   * screen receives assetId and fromScreen in a bundle. It slides up over the fading list on
   * entry, and on back it slides down while the list fades in.
   */
  override fun handleUnknownEvent(
    navController: NavController,
    navigationEvent: NavigationEvent
  ) {
    when (navigationEvent) {
      is AssetDetailEvent.AssetDetail -> {
        val bundle = bundleOf()
        bundle.putString("assetId", navigationEvent.assetId)
        bundle.putString("fromScreen", navigationEvent.fromScreen)

        navController.navigate(
            R.id.action_offlineAssetsFragment_to_assetDetailFragment, bundle,
            NavOptions.Builder()
                .setEnterAnim(com.caltavik.core.ui.R.anim.slide_up)
                .setExitAnim(com.caltavik.core.ui.R.anim.fade_out)
                .setPopExitAnim(com.caltavik.core.ui.R.anim.slide_down)
                .setPopEnterAnim(com.caltavik.core.ui.R.anim.fade_in)
                .build()
        )
      }
    }
  }
}
