/*
 * Represents one stored record with a name, asset totals, update and sync timestamps, and nullable
 * per-state download counts, while downloadStatus is an enum that the nested Adapter's
 * ColumnAdapter converts to and from a String column.
 */
package com.caltavik.felix.database.quaranex

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.squareup.sqldelight.ColumnAdapter

data class QuaraNexDBO(
    val id: String,
    val name: String,
    val totalAssetCount: Long,
    val thumbUrl: String?,
    val updateState: Int,
    val updatedAt: Long,
    val syncedAt: Long,
    val description: String?,
    val totalSaveAssetCount: Int?,
    val successAssetCount: Int?,
    val inProgressAssetCount: Int?,
    val failedAssetCount: Int?,
    val downloadStatus: MediaDownloadStatus?,
    val isSavedOffline: Boolean?,
    val autoSync: Boolean?,
    val isNotificationShown: Boolean,
    val repHubView: String,
    val pageId: String?
) {
    /**
     * The bars mark line starts for trimMargin, giving one indented field per line.
     */
    override fun toString(): String = """
  |QuaraNexDBO [
  |  id: $id
  |  name: $name
  |  totalAssetCount: $totalAssetCount
  |  thumbUrl: $thumbUrl
  |  updateState: $updateState
  |  updatedAt: $updatedAt
  |  syncedAt: $syncedAt
  |  description: $description
  |  totalSaveAssetCount: $totalSaveAssetCount
  |  successAssetCount: $successAssetCount
  |  inProgressAssetCount: $inProgressAssetCount
  |  failedAssetCount: $failedAssetCount
  |  downloadStatus: $downloadStatus
  |  isSavedOffline: $isSavedOffline
  |  autoSync: $autoSync
  |  isNotificationShown: $isNotificationShown
  |  repHubView: $repHubView
  |  pageId: $pageId
  |]
  """.trimMargin()

    /**
     * Carries the single ColumnAdapter needed, converting downloadStatus between
     * MediaDownloadStatus and its stored String, since every other field uses a plain column type.
     */
    class Adapter(
        val downloadStatusAdapter: ColumnAdapter<MediaDownloadStatus, String>
    )
}
