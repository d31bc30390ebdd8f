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

    /**
     * Only the offline asset dashboard event is handled here; any other unknown event is ignored.
     */
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        if (navigationEvent is AssetOfflineEvent.AssetOfflineDashboard) {
            // Opens the asset destination as the native dashboard, passing the source screen, with
            // four animation resources set through the u_2 builder.
            navController.N(
                R.id.actionAsset, bundleOf(
                    "assetDashboardType" to DashboardViewTypeVo.NATIVE.name,
                    "fromScreen" to navigationEvent.fromScreen
                ),
                NavOptions.Builder().b(UiR.anim.slide_up).c(UiR.anim.fade_out).f(UiR.anim.slide_down).e(UiR.anim.fade_in).a()
            )
        }
    }
}
