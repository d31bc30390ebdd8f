/*
 * Lists the outcomes LinksHandler's payload stream hands its subscriber. Singleton objects are
 * plain signals such as no action, forbidden or expired token. The classes carry data: decoded
 * offline asset lists, one downloadable asset, a dashboard view type and the play state.
 */
package app.links

import app.di.offline.SaveOfflineAssetData

sealed class LinksHandlerVo {
  object NoAction : LinksHandlerVo()
  object Forbidden : LinksHandlerVo()
  object TokenExpired : LinksHandlerVo()
  object LoadingQuaraNex : LinksHandlerVo()
  object HideCallAiLoader : LinksHandlerVo()

  class SaveOfflineAssets(val saveOfflineAssetDataList: List<SaveOfflineAssetData>) : LinksHandlerVo()

  class OpenAsset(
    val assetId: String,
    val assetName: String,
    val mediaId: String,
    val mediaType: String,
    val mediaSize: Long,
    val downloadUrl: String
  ) : LinksHandlerVo()

  class OpenAssetList(val assetData: List<SaveOfflineAssetData>) : LinksHandlerVo()
  class DashboardView(val type: String) : LinksHandlerVo()

  class CallAiState(val isPlaying: Boolean) : LinksHandlerVo()
}
