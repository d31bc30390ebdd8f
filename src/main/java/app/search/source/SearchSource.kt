/*
 * Lists the places a search can start from, each a singleton with a fixed readable label; because
 * the class is sealed, a when over SearchSource can cover every case without an else branch.
 */
package app.search.source

sealed class SearchSource(val label: String) {
  object GlobalSearchSource : SearchSource(label = "global search")
  object InsideAssetSource : SearchSource(label = "inside asset")
  object InsideHubWebViewSource : SearchSource(label = "inside hub webView")
  object InsideHubNativeSource : SearchSource(label = "inside hub native")
  object AssetDashboardNativeSource : SearchSource(label = "asset dashboard native")
  object OfflineAssetsSource : SearchSource(label = "offline assets")
  object AssetDashboardWebViewSource : SearchSource(label = "asset dashboard webView")

}
