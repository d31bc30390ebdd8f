package app.navigation5

/**
 * Labels match those of the same-named subtypes in AssetNavigationEvent.
 */
sealed class AssetRouteEvent(name: String) : NavigationEvent(name){


/**
 * @param assetId - id of the asset to show
 * @param fromScreen - who is requesting the asset detail open
 */
data class AssetDetail(val assetId: String, val fromScreen : String):AssetRouteEvent("AssetDetail")

/**
 * @param fromScreen - who is requesting the offline dashboard open
 */
data class AssetOfflineDashboard(val fromScreen : String) : AssetRouteEvent("AssetOfflineDashboard")
}
