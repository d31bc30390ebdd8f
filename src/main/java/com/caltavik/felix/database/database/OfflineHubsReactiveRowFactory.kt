/*
 * Supplies a row shape for offline-hubs queries: a singleton function of twelve values that builds
 * an OfflineHubsReactive, and its signature matches the mapper that
 * OfflineHubsReactiveCursorMapper calls for each row. The ParameterName annotations on the type
 * arguments only give the values readable names; they do not change how arguments are matched.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.database.quaranex.OfflineHubsReactive
import kotlin.jvm.functions.Function12

/**
 * Builds an OfflineHubsReactive from twelve columns. Unlike QuaraNexDBO, autoSync here is
 * non-null, and the download counts stay nullable Long.
 */
internal object OfflineHubsReactiveRowFactory : Function12<@kotlin.ParameterName(
 name = "id"
) String, @kotlin.ParameterName(
 name = "name"
) String, @kotlin.ParameterName(
 name = "quaraNexDescription"
) String?, @kotlin.ParameterName(
 name = "savedOffline"
) Boolean?, @kotlin.ParameterName(
 name = "totalSize"
) Long, @kotlin.ParameterName(
 name = "quaraNexDownloadStatus"
) MediaDownloadStatus?, @kotlin.ParameterName(
 name = "autoSync"
) Boolean, @kotlin.ParameterName(
 name = "activeInProgressDownloads"
) Long?, @kotlin.ParameterName(
 name = "activeFailedDownloads"
) Long?, @kotlin.ParameterName(
 name = "totalInProgressDownloads"
) Long?, @kotlin.ParameterName(
 name = "totalFailedDownloads"
) Long?, @kotlin.ParameterName(
 name = "totalAssetCount"
) Long?, OfflineHubsReactive> {
  /**
   * Values pass straight through by position with no conversion, so the order here must track both
   * the cursor mapper's columns and the constructor; swapping two of the Long? counts would still
   * compile and go unnoticed.
   */
  override fun invoke(
    id: String,
    name: String,
    quaraNexDescription: String?,
    savedOffline: Boolean?,
    totalSize: Long,
    quaraNexDownloadStatus: MediaDownloadStatus?,
    autoSync: Boolean,
    activeInProgressDownloads: Long?,
    activeFailedDownloads: Long?,
    totalInProgressDownloads: Long?,
    totalFailedDownloads: Long?,
    totalAssetCount: Long?
  ): OfflineHubsReactive = OfflineHubsReactive(
      id,
      name,
      quaraNexDescription,
      savedOffline,
      totalSize,
      quaraNexDownloadStatus,
      autoSync,
      activeInProgressDownloads,
      activeFailedDownloads,
      totalInProgressDownloads,
      totalFailedDownloads,
      totalAssetCount,
  )
}
