/*
 * Maps a tab type to the deeplink Uri of that tab's screen through the url builder, passing
 * "deeplink" as the source in most cases; unlisted tabs give null.
 */
package app.home

import android.net.Uri
import app.deeplink.branch.BranchDeeplinkHandler
import app.error.state.DeeplinkUrlBuilder
import com.caltavik.android.beans.responses.login.MobileTabType

/**
 * Builds the deeplink uri that opens the screen of the given tab.
 **/
fun resolveDeeplink(
    tabType: MobileTabType,
    urlBuilder: DeeplinkUrlBuilder,
    branchDeeplinkHelper: BranchDeeplinkHandler
): Uri? =
    when (tabType) {
        MobileTabType.HOME -> urlBuilder.buildHomeUri("deeplink")
        MobileTabType.SERIES -> urlBuilder.buildProgramDashboardUri("deeplink")
        // Coaching passes an empty first argument before the source marker.
        MobileTabType.COACHING -> urlBuilder.buildCoachingDashboardUri("", "deeplink")
        MobileTabType.ASSETS -> urlBuilder.buildAssetDashboardUri("deeplink")
        MobileTabType.MISSION -> urlBuilder.buildMissionDashboardUri(fromScreen = "deeplink")
        // Files passes only an empty string and no "deeplink" source marker.
        MobileTabType.FILES -> urlBuilder.buildFilesUri("")
        MobileTabType.PERFORMANCE -> urlBuilder.buildPerformanceUri("deeplink")
        MobileTabType.PROFILE -> urlBuilder.buildProfileUri("deeplink")
        // Call AI opens a web view on the URL built by branchDeeplinkHelper.
        MobileTabType.CALLAI -> urlBuilder.buildWebViewUri(
            branchDeeplinkHelper.buildCallAiUrl(),
            fromScreen = "deeplink"
        )

        else -> null
    }
