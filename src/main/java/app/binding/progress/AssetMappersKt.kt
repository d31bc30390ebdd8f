/*
 * Extension functions copy the two asset models, search hits and offline assets, into the shared
 * OfflineAssetItem that the row bindings read. Both set isConnected from the caller's
 * isEquipEditor argument, not from the source model. toUiItems maps a whole list and defaults that
 * argument to true.
 */
package app.binding.progress

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.OfflineAssets
import com.caltavik.felix.beans.enums.MediaType

 /**
  * Media fields come from the nullable mediaMeta. When it is null, mediaType falls back to NONE,
  * thumb to an empty string and contentParts to 0, while the download progress, status, URL, media
  * id and size stay null.
  */
 fun AssetSearch.Asset.toAssetUiItem(isEquipEditor:Boolean): OfflineAssetItem = OfflineAssetItem(
    id = this.id,
    name = this.name,
    description = this.description,
    viewsCount = this.viewsCount,
    shareCount = this.shareCount,
    isBookmarked = this.isBookmarked,
    expiryStatus = this.expiryStatus,
    mediaType = this.mediaMeta?.type ?: MediaType.NONE,
    thumb = this.mediaMeta?.thumbPath ?:"",
    contentParts = this.mediaMeta?.contentParts?.toInt() ?: 0,
    downloadProgress = this.mediaMeta?.downloadProgress,
    downloadStatus = this.mediaMeta?.downloadStatus,
    downloadUrlPath = this.mediaMeta?.downloadUrl,
    viewedAt = this.lastViewedAt,
    matchedSearchResults = this.resultsSearch,
    mediaId = this.mediaMeta?.id,
    mediaSize = this.mediaMeta?.size,
    isDownloadable = this.isDownloadable,
    isConnected = isEquipEditor,
    sharingType=this.sharingType,
    fileType = this.fileType
)

/**
 * The offline model already holds its media fields flat, so each field is copied straight across
 * with no fallbacks.
 */
fun OfflineAssets.Asset.toUiItem(isEquipEditor:Boolean): OfflineAssetItem = OfflineAssetItem(
    id = this.id,
    name = this.name,
    description = this.description,
    viewsCount = this.viewsCount,
    shareCount = this.shareCount,
    isBookmarked = this.isBookmarked,
    expiryStatus = this.expiryStatus,
    mediaType = this.mediaType,
    thumb = this.thumb,
    contentParts = this.contentParts,
    downloadProgress = this.downloadProgress,
    downloadStatus = this.downloadStatus,
    downloadUrlPath = this.downloadedUrlPath,
    viewedAt = this.lastViewedAt,
    matchedSearchResults = this.matchedSearchResults,
    mediaId = this.mediaId,
    mediaSize = this.mediaSize,
    isDownloadable = this.isDownloadable,
    isConnected = isEquipEditor,
    sharingType=this.sharingType,
    fileType = this.fileType
)

/**
 * Produces one item per asset, in the same order.
 */
fun List<OfflineAssets.Asset>.toUiItems(isEquipEditor:Boolean = true): List<OfflineAssetItem> {
    return map { it.toUiItem(isEquipEditor) }
}
