package app.navigation5

/**
 * The only subtype, and fromScreen is its only field.
 */
sealed class AssetOfflineEvent(name: String) : NavigationEvent(name){

  /**
   * @param fromScreen - who is requesting the offline dashboard open
   */
  data class AssetOfflineDashboard(val fromScreen : String) : AssetOfflineEvent("AssetOfflineDashboard")
}
