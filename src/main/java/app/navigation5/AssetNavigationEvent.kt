/*
 * Sealed set of asset navigation requests; each subclass records the requesting screen in
 * fromScreen and passes a fixed name to NavigationEvent.
 */
package app.navigation5

sealed class AssetNavigationEvent(name: String) : NavigationEvent(name) {

  data class AssetDetail(val assetId: String, val fromScreen: String) :
    AssetNavigationEvent("AssetDetail")

  data class SavedAssetsList(val fromScreen: String) :
    AssetNavigationEvent("SavedAssetsList")

  /**
   * Unlike AssetDetail, this is keyed by hubId.
   */
  data class QuaraNexDetail(val hubId: String, val fromScreen: String) :
    AssetNavigationEvent("QuaraNexDetail")


  data class AssetOfflineDashboard(val fromScreen: String) :
    AssetNavigationEvent("AssetOfflineDashboard")

  data class OfflineAssets(val fromScreen: String) :
    AssetNavigationEvent("")

}
