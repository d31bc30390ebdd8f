package app.navigation5

/**
 * AssetDetail is the only subtype, labelled "AssetDetail" whatever its assetId.
 */
sealed class AssetDetailEvent(name: String) : NavigationEvent(name){


/**
 * @param assetId - id of the asset to show
 * @param fromScreen - who is requesting the asset detail open
 */
data class AssetDetail(val assetId: String, val fromScreen : String):AssetDetailEvent("AssetDetail")
}
