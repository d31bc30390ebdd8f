package app.binding.progress

import app.navigation5.AssetDetailEvent
import app.navigation5.NavigationEvent
import androidx.core.os.bundleOf
import com.caltavik.equip.R
import navigation.events.ScheduledMaintenanceNavHandler
import s5.l_2
import s5.u_2

class OfflineAssetsNavigationHandler : ScheduledMaintenanceNavHandler(), OfflineAssetsNavigation {

  override fun handleEvent(
    navController: l_2,
    navigationEvent: NavigationEvent
  ) {
    // Only AssetDetail is handled; every other event is ignored.
    when (navigationEvent) {
      is AssetDetailEvent.AssetDetail -> {
        val bundle = bundleOf()
        bundle.putString("assetId", navigationEvent.assetId)
        bundle.putString("fromScreen", navigationEvent.fromScreen)

        // Unlike the hubs handler, this call passes the slide_up, fade_out, slide_down and fade_in
        // resources to the builder.
        navController.N(
            R.id.action_offlineAssetsFragment_to_assetDetailFragment, bundle,
            u_2.a_2()
                .b(com.caltavik.core.ui.R.anim.slide_up)
                .c(com.caltavik.core.ui.R.anim.fade_out)
                .f(com.caltavik.core.ui.R.anim.slide_down)
                .e(com.caltavik.core.ui.R.anim.fade_in)
                .a()
        )
      }
    }
  }
}
