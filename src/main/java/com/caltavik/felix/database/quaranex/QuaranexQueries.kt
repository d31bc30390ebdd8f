/*
 * Declares the reads, writes and deletes for hubs and their asset links as one Transacter. Hub
 * rows come back as QuaraNexDBO or, through a mapper overload, as 18 columns passed by position.
 * The count reads quaraNexAssetDownloadCounts and offlineHubsReactive return their counts as
 * Long?. Every update takes its new values first and the hub id or ids last. Flag types differ
 * from AssetsQueries: updateFlag is Int here, and updateState reaches mappers as Int rather than
 * Long.
 */
package com.caltavik.felix.database.quaranex

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn

interface QuaranexQueries : Transacter {
  /**
   * updateFlag is Int here, while AssetsQueries takes it as Long? or Boolean, so a flag value
   * passed to one needs converting before it fits the other.
   */
  fun setUpdateFlags(
    updateFlag: Int,
    syncedAt: Long,
    hubIds: Collection<String>
  )

  fun setUpdateFlag(
    updateFlag: Int,
    syncedAt: Long,
    hubId: String
  )

  /**
   * autoSync is nullable, matching the Boolean? autoSync column that the hub mappers receive.
   */
  fun updateAutoSync(
    autoSync: Boolean?,
    hubId: String
  )

  fun updateDownloadStatus(status: MediaDownloadStatus?, id: String)

  fun pendingUpdate(): Query<QuaraNexDBO>

  /**
   * Mapper arguments arrive in column order, matching the QuaraNexDBO fields. Reordering the
   * lambda parameters silently swaps values of the same type, such as name and coverImage.
   */
  fun <T : Any> pendingUpdate(mapper: (
    id: String,
    name: String,
    totalAssetCount: Long,
    thumbUrl: String?,
    updateState: Int,
    updatedAt: Long,
    syncedAt: Long,
    description: String?,
    totalSaveAssetCount: Int?,
    successAssetCount: Int?,
    inProgressAssetCount: Int?,
    failedAssetCount: Int?,
    downloadStatus: MediaDownloadStatus?,
    isSavedOffline: Boolean?,
    autoSync: Boolean?,
    isNotificationShown: Boolean,
    repHubView: String,
    pageId: String?
  ) -> T): Query<T>

  fun quaraNexAssetDownloadCounts(quaraNexIds: Collection<String>):
      Query<QuaraNexAssetDownloadCounts>

  /**
   * Sizes and counts come back as Long? here, not Int? as in QuaraNexDBO. Convert them before
   * comparing with totalAssets.
   */
  fun <T : Any> quaraNexAssetDownloadCounts(quaraNexIds: Collection<String>, mapper: (
    id: String,
    name: String,
    assetHubid: String,
    isSavedOffline: Boolean?,
    successCount: Long?,
    inProgressCount: Long?,
    waitingForWifiCount: Long?,
    failedCount: Long?,
    totalCount: Long?
  ) -> T): Query<T>

  /**
   * The mapper gets assetId as a non-null String, while the AssetsByHubId row holds it as String?.
   */
  fun assetsByHubId(hubId: String?): Query<AssetsByHubId>

  fun <T : Any> assetsByHubId(hubId: String?, mapper: (assetId: String) -> T): Query<T>

  fun byId(id: String): Query<QuaraNexDBO>

  fun <T : Any> byId(id: String, mapper: (
    id: String,
    name: String,
    totalAssetCount: Long,
    thumbUrl: String?,
    updateState: Int,
    updatedAt: Long,
    syncedAt: Long,
    description: String?,
    totalSaveAssetCount: Int?,
    successAssetCount: Int?,
    inProgressAssetCount: Int?,
    failedAssetCount: Int?,
    downloadStatus: MediaDownloadStatus?,
    isSavedOffline: Boolean?,
    autoSync: Boolean?,
    isNotificationShown: Boolean,
    repHubView: String,
    pageId: String?
  ) -> T): Query<T>

  fun byIds(hubIds: Collection<String>): Query<QuaraNexDBO>

  fun <T : Any> byIds(hubIds: Collection<String>, mapper: (
    id: String,
    name: String,
    totalAssetCount: Long,
    thumbUrl: String?,
    updateState: Int,
    updatedAt: Long,
    syncedAt: Long,
    description: String?,
    totalSaveAssetCount: Int?,
    successAssetCount: Int?,
    inProgressAssetCount: Int?,
    failedAssetCount: Int?,
    downloadStatus: MediaDownloadStatus?,
    isSavedOffline: Boolean?,
    autoSync: Boolean?,
    isNotificationShown: Boolean,
    repHubView: String,
    pageId: String?
  ) -> T): Query<T>

  /**
   * Takes a collection of hub ids, unlike updateAutoSync, which takes a single hubId.
   */
  fun updateIsNotificationShown(
    isNotificationShown: Boolean,
    hubIds: Collection<String>
  )

  /**
   * The three counts are all Int?, in the order success, failed, total, while the mapper columns
   * run totalSaveAssetCount, successAssetCount, inProgressAssetCount, failedAssetCount. Copying
   * values across by position therefore swaps them without a compile error.
   */
  fun updateDownloadStatusAndCounts(
    status: MediaDownloadStatus?,
    successCount: Int?,
    failedCount: Int?,
    totalSaveCount: Int?,
    id: String
  )

  fun all(): Query<QuaraNexDBO>

  fun <T : Any> all(mapper: (
    id: String,
    name: String,
    totalAssetCount: Long,
    thumbUrl: String?,
    updateState: Int,
    updatedAt: Long,
    syncedAt: Long,
    description: String?,
    totalSaveAssetCount: Int?,
    successAssetCount: Int?,
    inProgressAssetCount: Int?,
    failedAssetCount: Int?,
    downloadStatus: MediaDownloadStatus?,
    isSavedOffline: Boolean?,
    autoSync: Boolean?,
    isNotificationShown: Boolean,
    repHubView: String,
    pageId: String?
  ) -> T): Query<T>

  /**
   * Hub rows and hub-asset rows are inserted separately, each from its own whole object.
   */
  fun insert(quaraNexDBO: QuaraNexDBO)

  fun insertQuaraNexAssetDBO(quaraNexAssetDBO: QuaraNexAssetDBO)

  fun deleteByQuaraNexId(hubIds: Collection<String>)

  fun deleteByAssetId(assetIds: Collection<String>)

  /**
   * The mapper gets the same five Long? counts as quaraNexAssetDownloadCounts, but the last one is
   * named totalSaveCount instead of totalCount, and totalAssetCount stays a non-null Long.
   */
  fun offlineHubsReactive(): Query<OfflineHubsReactive>

  fun <T : Any> offlineHubsReactive(mapper: (
    id: String,
    name: String,
    thumbUrl: String?,
    isSavedOffline: Boolean?,
    totalAssetCount: Long,
    downloadStatus: MediaDownloadStatus?,
    isNotificationShown: Boolean,
    successCount: Long?,
    inProgressCount: Long?,
    waitingForWifiCount: Long?,
    failedCount: Long?,
    totalSaveCount: Long?
  ) -> T): Query<T>

  fun deleteUnlinkedHubs()

  fun allByAssetId(assetId: String?): Query<QuaraNexDBO>

  fun <T : Any> allByAssetId(assetId: String?, mapper: (
    id: String,
    name: String,
    totalAssetCount: Long,
    thumbUrl: String?,
    updateState: Int,
    updatedAt: Long,
    syncedAt: Long,
    description: String?,
    totalSaveAssetCount: Int?,
    successAssetCount: Int?,
    inProgressAssetCount: Int?,
    failedAssetCount: Int?,
    downloadStatus: MediaDownloadStatus?,
    isSavedOffline: Boolean?,
    autoSync: Boolean?,
    isNotificationShown: Boolean,
    repHubView: String,
    pageId: String?
  ) -> T): Query<T>

  /**
   * Both this method and deleteQuaraNexAssetBeforeSyncTime name their cutoff updatedAt, while
   * setUpdateFlag and setUpdateFlags call their timestamp syncedAt.
   */
  fun deleteAssetHubsBeforeSyncTime(updatedAt: Long)

  fun deleteQuaraNexAssetBeforeSyncTime(updatedAt: Long)

  /**
   * quaraNexId is a single nullable value while assetIds is a collection, so one call covers one
   * hub id and many asset ids.
   */
  fun deleteQuaraNexAssetRelationship(quaraNexId: String?, assetIds: Collection<String>)

  /**
   * Follows the same noEnclosing rule as AssetsQueries.transaction.
   */
  override fun transaction(
    noEnclosing: Boolean,
    body: TransactionWithoutReturn.() -> Unit
  )

  override fun <R> transactionWithResult(
    noEnclosing: Boolean,
    bodyWithReturn: TransactionWithReturn<R>.() -> R
  ): R
}
