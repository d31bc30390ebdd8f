/*
 * Navigation handler for the asset area that adds one event to the scheduled maintenance handler.
 * In handleUnknownEvent, only AssetOfflineDashboard leads anywhere. It opens actionAsset with the
 * NATIVE dashboard type and the event's fromScreen, slides the new screen up and fades the
 * previous one, and reverses both on back. Any other unknown event is ignored.
 */
package app.asset

import androidx.core.os.bundleOf
import app.navigation5.AssetOfflineEvent
import app.navigation5.NavigationEvent
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.core.ui.R as UiR
import com.caltavik.equip.R
import navigation.events.ScheduledMaintenanceNavHandler
import androidx.navigation.NavController
import androidx.navigation.NavOptions

class AssetNavigationHandler : ScheduledMaintenanceNavHandler(), AssetNavigationTarget {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        if (navigationEvent is AssetOfflineEvent.AssetOfflineDashboard) {
            navController.navigate(
                R.id.actionAsset, bundleOf(
                    "assetDashboardType" to DashboardViewTypeVo.NATIVE.name,
                    "fromScreen" to navigationEvent.fromScreen
                ),
                NavOptions.Builder().setEnterAnim(UiR.anim.slide_up).setExitAnim(UiR.anim.fade_out).setPopExitAnim(UiR.anim.slide_down).setPopEnterAnim(UiR.anim.fade_in).build()
            )
        }
    }
}
