/*
 * Handles asset navigation events passed to handleUnknownEvent and sends each to a different kind
 * of destination. An asset detail event goes to a deep-link URI built by the injected builder. An
 * offline dashboard event goes to a destination id, with its arguments packed in a bundle.
 */
package com.caltavik.android.modules.webview

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AssetPage
import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.equip.R

class DeeplinkNavigationHandler(
    private val deeplinkCreator: DeeplinkUrlBuilder
) : BaseNavigator(), NavigationHandler {
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is AssetPage.AssetDetailPage -> {
                navController.navigate(
                    deeplinkCreator.buildAssetDetailsUri(navigationEvent.assetId, navigationEvent.fromScreen),
                    NavOptions.Builder().build()
                )
            }

            is AssetPage.AssetOfflineDashboardPage -> {
                val data = bundleOf()
                // The dashboard type is always the NATIVE name, and the origin screen follows it
                // under "fromScreen"; these string keys must match the ones the destination reads.
                data.putString("assetDashboardType", DashboardViewTypeVo.NATIVE.name)
                data.putString("fromScreen", navigationEvent.fromScreen)
                // navOptions is not declared in this class, unlike the detail branch, which builds
                // empty options inline.
                navController.navigate(R.id.actionAsset, data, navOptions)
            }
        }
    }
}
