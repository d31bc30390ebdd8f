/*
 * Routes the asset navigation events that the base ScheduledMaintenanceNavHandler leaves unhandled
 * to asset screens. Each route builds a string Bundle and navigates with a shared set of
 * transition animations. Events of any other type reach the when and do nothing.
 */
package app.viewmodel

import androidx.core.os.bundleOf
import app.navigation5.AssetRouteEvent
import app.navigation5.NavigationEvent
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.core.ui.R
import navigation.events.ScheduledMaintenanceNavHandler
import androidx.navigation.NavController
import androidx.navigation.NavOptions

class QuaraNexNavigator : ScheduledMaintenanceNavHandler(), AssetNavigator {

    override fun handleUnknownEvent(
        navController: NavController,
        navigationEvent: NavigationEvent
    ) {
        // Shared by both routes: the new screen slides up while the old one fades out, and popping
        // reverses this with a slide down and a fade in.
        val navigateTo = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_up)
            .setExitAnim(R.anim.fade_out)
            .setPopExitAnim(R.anim.slide_down)
            .setPopEnterAnim(R.anim.fade_in)
            .build()

        when (navigationEvent) {
            is AssetRouteEvent.AssetDetail -> {
                // The bundle keys must match the argument names that the asset details destination
                // reads.
                val bundle = bundleOf()
                bundle.putString("assetId", navigationEvent.assetId)
                bundle.putString("fromScreen", navigationEvent.fromScreen)
                navController.navigate(
                    com.caltavik.equip.R.id.action_navigate_to_AssetDetails,
                    bundle,
                    navigateTo
                )
            }
            is AssetRouteEvent.AssetOfflineDashboard -> {
                val bundle = bundleOf()
                // The dashboard type is always NATIVE's name, no matter what the event carries;
                // only fromScreen comes from the event.
                bundle.putString(
                    "assetDashboardType",
                    DashboardViewTypeVo.NATIVE.name
                )
                bundle.putString("fromScreen", navigationEvent.fromScreen)
                navController.navigate(
                    com.caltavik.equip.R.id.actionAsset,
                    bundle,
                    navigateTo
                )
            }
        }
    }
}
