/*
 * Turns the asset navigation events reaching handleUnknownEvent into navigation-graph actions that
 * start from the dashboard home fragment. Each event type builds a bundle of arguments that always
 * includes the screen the event came from, then picks a matching action and its transition
 * options. Events that match none of the four types fall through the when and are ignored.
 */
package app.quaranex

import androidx.core.os.bundleOf
import app.navigation5.AssetNavigationEvent
import app.navigation5.NavigationEvent
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.core.ui.R.anim
import com.caltavik.equip.R
import navigation.events.ScheduledMaintenanceNavHandler
import androidx.navigation.NavController
import androidx.navigation.NavOptions

class QuaraNexRouterImpl : ScheduledMaintenanceNavHandler(), QuaraNexRouter {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is AssetNavigationEvent.OfflineAssets -> {
                // Offline assets get a boolean VIA_SEE_ALL set to true plus the source screen. The
                // new screen slides up while the dashboard fades out, and popping reverses both.
                val bundle = bundleOf("VIA_SEE_ALL" to true)
                bundle.putString("fromScreen", navigationEvent.fromScreen)
                navController.navigate(
                    R.id.action_quaraNexDashboardHomeFragment_to_offlineAssetsDashboardFragment,
                    bundle, NavOptions.Builder().setEnterAnim(anim.slide_up)
                        .setExitAnim(anim.fade_out)
                        .setPopExitAnim(anim.slide_down).setPopEnterAnim(anim.fade_in)
                        .build()
                )
            }
            is AssetNavigationEvent.AssetDetail -> {
                // Asset detail needs the asset id alongside the source screen and uses default
                // navigation options, so there are no custom animations.
                val bundle = bundleOf()
                bundle.putString("assetId", navigationEvent.assetId)
                bundle.putString("fromScreen", navigationEvent.fromScreen)
                navController.navigate(
                    R.id.action_quaraNexDashboardHomeFragment_to_assetDetailFragment, bundle, NavOptions.Builder().build()
                )
            }
            is AssetNavigationEvent.SavedAssetsList -> {
                val bundle = bundleOf()
                bundle.putString("fromScreen", navigationEvent.fromScreen)
                navController.navigate(
                    R.id.action_quaraNexDashboardHomeFragment_to_offlineAssetsFragment, bundle, NavOptions.Builder().build()
                )
            }
            is AssetNavigationEvent.AssetOfflineDashboard -> {
                val bandle = bundleOf()
                // The target screen is told to use the native dashboard type, passed as the enum
                // constant's name.
                bandle.putString("assetDashboardType", DashboardViewTypeVo.NATIVE.name)
                bandle.putString("fromScreen", navigationEvent.fromScreen)
                // Pops back to the dashboard home entry and, being inclusive, removes that entry
                // too before navigating, so going back from the new screen does not return to it.
                navController.popBackStack(R.id.actionQuaraNexDashboardHomeFragment, true)
                navController.navigate(
                    R.id.actionAsset, bandle, NavOptions.Builder().setEnterAnim(anim.slide_up)
                        .setExitAnim(anim.fade_out)
                        .setPopExitAnim(anim.slide_down).setPopEnterAnim(anim.fade_in)
                        .build()
                )
            }
        }
    }
}
