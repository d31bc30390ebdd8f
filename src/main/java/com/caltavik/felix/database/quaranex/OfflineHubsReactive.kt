/*
 * Immutable row describing a hub's offline state. It holds the hub's name, thumbnail, saved flag,
 * total asset count, download status and notification flag, plus nullable counts per download
 * outcome.
 */
package com.caltavik.felix.database.quaranex

import com.caltavik.felix.beans.enums.MediaDownloadStatus

data class OfflineHubsReactive(
    val id: String,
    val name: String,
    val thumbUrl: String?,
    val isSavedOffline: Boolean?,
    val totalAssetCount: Long,
    val downloadStatus: MediaDownloadStatus?,
    val isNotificationShown: Boolean,
    val successCount: Long?,
    val inProgressCount: Long?,
    val waitingForWifiCount: Long?,
    val failedCount: Long?,
    val totalSaveCount: Long?
) {
  /**
   * One field per line, with nulls printed as null.
   */
  override fun toString(): String = """
  |OfflineHubsReactive [
  |  id: $id
  |  name: $name
  |  thumbUrl: $thumbUrl
  |  isSavedOffline: $isSavedOffline
  |  totalAssetCount: $totalAssetCount
  |  downloadStatus: $downloadStatus
  |  isNotificationShown: $isNotificationShown
  |  successCount: $successCount
  |  inProgressCount: $inProgressCount
  |  waitingForWifiCount: $waitingForWifiCount
  |  failedCount: $failedCount
  |  totalSaveCount: $totalSaveCount
  |]
  """.trimMargin()
}
