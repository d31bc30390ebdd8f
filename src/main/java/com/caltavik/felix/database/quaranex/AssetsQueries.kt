/*
 * Declares the reads, writes and deletes on assets as one Transacter, so a caller can group
 * several calls in one transaction. Reads return a SQLDelight Query whose SQL runs only when it is
 * executed, for example with executeAsList, while writes and deletes return Unit. Row reads come
 * in pairs: one overload yields a named row type, the other passes the same columns by position to
 * a caller's mapper. Every update method takes its new values first and the row id or ids last, so
 * same-typed arguments put in the wrong slot still compile.
 */
package com.caltavik.felix.database.quaranex

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import kotlin.jvm.functions.FunctionN

interface AssetsQueries : Transacter {
  /**
   * syncedAt comes before updateFlag, the reverse of QuaranexQueries.setUpdateFlags. Both are Long
   * here, so swapping them still compiles.
   */
  fun setUpdateFlags(
    syncedAt: Long,
    updateFlag: Long?,
    ids: Collection<String>
  )

  /**
   * updateFlag is Boolean here, while setUpdateFlags and setUpdateFlag take it as Long?, so one
   * flag value cannot serve all three without conversion.
   */
  fun setUnsetUpdateFlag(
    updateFlag: Boolean,
    syncedAt: Long,
    ids: Collection<String>
  )

  fun pendingUpdate(): Query<AssetDBO>

  /**
   * pendingUpdate, byId and byIds take the same 24 mapper columns in the same order. Lambdas with
   * more than 22 parameters are typed as FunctionN on the JVM, and the FunctionN import refers to
   * that type.
   */
  fun <T : Any> pendingUpdate(
    mapper: (
      id: String,
      name: String,
      description: String?,
      downloadsCount: Long,
      viewsCount: Long,
      bookmarkedCount: Long,
      totalRating: Double?,
      ratingCount: Long,
      userRating: Int?,
      isBookmarked: Boolean,
      expiryStatus: AssetExpiryStatus,
      expiresOn: Long?,
      lastViewedAt: Long?,
      sharingType: AssetSharingType,
      syncedAt: Long,
      updatedAt: Long?,
      updateState: Long,
      shareCount: Long,
      averageTimeSpent: Long,
      owner: String,
      isDownloadable: Boolean,
      externalViewsCount: Long,
      externalDownloadsCount: Long,
      fileType: AssetFileType?
    ) -> T
  ): Query<T>

  fun byId(id: String): Query<AssetDBO>

  fun <T : Any> byId(
    id: String,
    mapper: (
      id: String,
      name: String,
      description: String?,
      downloadsCount: Long,
      viewsCount: Long,
      bookmarkedCount: Long,
      totalRating: Double?,
      ratingCount: Long,
      userRating: Int?,
      isBookmarked: Boolean,
      expiryStatus: AssetExpiryStatus,
      expiresOn: Long?,
      lastViewedAt: Long?,
      sharingType: AssetSharingType,
      syncedAt: Long,
      updatedAt: Long?,
      updateState: Long,
      shareCount: Long,
      averageTimeSpent: Long,
      owner: String,
      isDownloadable: Boolean,
      externalViewsCount: Long,
      externalDownloadsCount: Long,
      fileType: AssetFileType?
    ) -> T
  ): Query<T>

  /**
   * The parameter is named id although it takes a collection, so a caller using named arguments
   * writes id =, not ids =.
   */
  fun byIds(id: Collection<String>): Query<AssetDBO>

  fun <T : Any> byIds(
    id: Collection<String>,
    mapper: (
      id: String,
      name: String,
      description: String?,
      downloadsCount: Long,
      viewsCount: Long,
      bookmarkedCount: Long,
      totalRating: Double?,
      ratingCount: Long,
      userRating: Int?,
      isBookmarked: Boolean,
      expiryStatus: AssetExpiryStatus,
      expiresOn: Long?,
      lastViewedAt: Long?,
      sharingType: AssetSharingType,
      syncedAt: Long,
      updatedAt: Long?,
      updateState: Long,
      shareCount: Long,
      averageTimeSpent: Long,
      owner: String,
      isDownloadable: Boolean,
      externalViewsCount: Long,
      externalDownloadsCount: Long,
      fileType: AssetFileType?
    ) -> T
  ): Query<T>

  /**
   * Calls its timestamp syncedTs, as setUpdateFlag does, while setUpdateFlags and
   * setUnsetUpdateFlag call it syncedAt.
   */
  fun updateSyncedAt(
    syncedTs: Long,
    ids: Collection<String>
  )

  fun deleteByIds(ids: Collection<String>)

  /**
   * Takes a nullable hub id and returns single String values, with no mapper overload.
   */
  fun byQuaraNexId(assetHubid: String?): Query<String>

  /**
   * Each Long flag comes just before its collection: hubIdsFlag before hubIds, and typesFlag
   * before typeIds. Both flags are Long, so swapping them still compiles.
   */
  fun offlineAssetsWithSearchCount(
    query: String,
    hubIdsFlag: Long,
    hubIds: Collection<String>,
    typesFlag: Long,
    typeIds: Collection<String>
  ): Query<Long>

  fun assetsIds(ids: Collection<String>): Query<String>

  /**
   * assetIdsBeforeSyncTime takes a syncedTs of the same type but returns ids as a Query instead of
   * removing rows.
   */
  fun deleteAssetsBeforeSyncTime(syncedTs: Long)

  /**
   * Takes a whole AssetDBO, whereas the update methods take single columns plus the row id.
   */
  fun insert(asset: AssetDBO)

  fun getAssetName(id: String): Query<String>

  fun setUpdateFlag(
    syncedTs: Long,
    updateFlag: Long?,
    id: String
  )

  /**
   * Takes the same filter arguments as searchAssets, in the same order from hasHubFilter through
   * assetIds. Its search is nullable, and it has no hasSearchQuery, sortField, size or after, so
   * the count cannot depend on a page size.
   */
  fun assetCount(
    hasHubFilter: Long,
    quaraNexIds: Collection<String>,
    hasAttributeFilter: Long,
    attributeIds: Collection<String>,
    hasOfflineFilter: Long,
    hasAssetIdFilter: Long,
    assetIds: Collection<String>,
    search: String?
  ): Query<Long>

  /**
   * search and hasSearchQuery are separate arguments, and so is each has*Filter flag and its
   * collection. Every flag is Long, so nothing in the types keeps a flag in step with its
   * collection or stops a flag landing in another's slot.
   */
  fun searchAssets(
    search: String,
    hasSearchQuery: Long,
    hasHubFilter: Long,
    quaraNexIds: Collection<String>,
    hasAttributeFilter: Long,
    attributeIds: Collection<String>,
    hasOfflineFilter: Long,
    hasAssetIdFilter: Long,
    assetIds: Collection<String>,
    sortField: String,
    size: Long,
    `after`: Long
  ): Query<SearchAssets>

  /**
   * The mapper takes 37 columns: the first 17 run from id through fileType, the next 13 hold media
   * and download fields, then come quaraNexName and attributeName, and the last five are match
   * flags delivered as Boolean.
   */
  fun <T : Any> searchAssets(
    search: String,
    hasSearchQuery: Long,
    hasHubFilter: Long,
    quaraNexIds: Collection<String>,
    hasAttributeFilter: Long,
    attributeIds: Collection<String>,
    hasOfflineFilter: Long,
    hasAssetIdFilter: Long,
    assetIds: Collection<String>,
    sortField: String,
    size: Long,
    `after`: Long,
    mapper: (
      id: String,
      name: String,
      description: String?,
      totalRating: Double?,
      downloadsCount: Long,
      viewsCount: Long,
      shareCount: Long,
      bookmarkedCount: Long,
      ratingCount: Long,
      isBookmarked: Boolean,
      userRating: Int?,
      updateState: Long,
      sharingType: AssetSharingType,
      isDownloadable: Boolean,
      expiryStatus: AssetExpiryStatus,
      lastViewedAt: Long?,
      fileType: AssetFileType?,
      mediaType: MediaType?,
      mediaId: String?,
      mediaSize: Long?,
      thumbPath: String?,
      title: String?,
      processedPath: String?,
      processedPathHigh: String?,
      docUrl: String?,
      mp3Path: String?,
      contentParts: Long?,
      downloadProgress: Int?,
      downloadStatus: MediaDownloadStatus?,
      downloadedUrlPath: String?,
      quaraNexName: String?,
      attributeName: String?,
      Title_Match: Boolean,
      Sharing_Type_Match: Boolean,
      Description_Match: Boolean,
      Attribute_Match: Boolean,
      Hub_Names_match: Boolean
    ) -> T
  ): Query<T>

  /**
   * quaraNexListSize and attributeListSize are passed apart from quaraNexIds and attributeIds;
   * nothing in the signature derives them from those collections, so the caller supplies both.
   */
  fun searchOfflineAssetsWithFilters(
    search: String,
    quaraNexListSize: Long,
    quaraNexIds: Collection<String>,
    attributeListSize: Long,
    attributeIds: Collection<String>,
    size: Long,
    after: Long
  ): Query<SearchOfflineAssetsWithFilters>

  fun assetsForHubIds(quaraNexIds: Collection<String>): Query<AssetsForHubIds>

  /**
   * Unlike searchAssets, the five match columns arrive here as Long, and the last three are
   * nullable, so a mapper written for searchAssets will not type-check; this mapper takes 28
   * columns.
   */
  fun <T : Any> searchOfflineAssetsWithFilters(
    search: String,
    quaraNexListSize: Long,
    quaraNexIds: Collection<String>,
    attributeListSize: Long,
    attributeIds: Collection<String>,
    size: Long,
    `after`: Long,
    mapper: (
      id: String,
      name: String,
      description: String?,
      viewsCount: Long,
      isBookmarked: Boolean,
      expiryStatus: AssetExpiryStatus,
      lastViewedAt: Long?,
      shareCount: Long,
      isDownloadable: Boolean,
      fileType: AssetFileType?,
      mediaType: MediaType?,
      mediaId: String?,
      mediaSize: Long?,
      thumbPath: String?,
      title: String?,
      contentParts: Long?,
      downloadProgress: Int?,
      downloadStatus: MediaDownloadStatus?,
      downloadedUrlPath: String?,
      updateState: Long,
      sharingType: AssetSharingType,
      quaraNexName: String?,
      attributeName: String?,
      title_Match: Long,
      sharing_Type_Match: Long,
      description_Match: Long?,
      attribute_Match: Long?,
      hub_Names_Match: Long?
    ) -> T
  ): Query<T>

  /**
   * The ten mapper columns follow the field order of AssetsForHubIds.
   */
  fun <T : Any> assetsForHubIds(
    quaraNexIds: Collection<String>,
    mapper: (
      id: String,
      name: String,
      mediaType: MediaType?,
      mediaId: String?,
      mediaSize: Long?,
      processedPath: String?,
      processedPathHigh: String?,
      docUrl: String?,
      mp3Path: String?,
      downloadStatus: MediaDownloadStatus?
    ) -> T
  ): Query<T>

  fun getAllAssetIds(): Query<String>

  fun mediaByIds(quaraNexIds: Collection<String>): Query<MediaByIds>

  fun <T : Any> mediaByIds(
    quaraNexIds: Collection<String>,
    mapper: (
      id: String,
      name: String,
      mediaType: MediaType?,
      mediaId: String?,
      downloadedUrlPath: String?
    ) -> T
  ): Query<T>

  fun assetIdsBeforeSyncTime(syncedTs: Long): Query<String>

  fun assetIdByIds(ids: Collection<String>): Query<String>

  /**
   * Each parameter here has its own type, but raters is Int? here and Long in updateAllStats, so
   * one raters value needs converting to fit both.
   */
  fun setRating(
    raters: Int?,
    score: Double?,
    reviewCount: Long,
    isSelfRated: Boolean,
    id: String
  )

  /**
   * Six parameters are Long (the three counts, raters, upvoters and reviewCount), so any two of
   * them can trade places without a compile error.
   */
  fun updateAllStats(
    viewCount: Long,
    downloadCount: Long,
    shareCount: Long,
    score: Double?,
    raters: Long,
    upvoters: Long,
    reviewCount: Long,
    fileType: AssetFileType?,
    id: String
  )

  /**
   * isBookmarked and updateFlag are adjacent Booleans, so swapping them compiles; updateFlag is
   * Boolean here, as in setUnsetUpdateFlag.
   */
  fun updateBookmarkState(
    isBookmarked: Boolean,
    updateFlag: Boolean,
    id: String
  )

  /**
   * The row key is named assetId here, not id as in the other updates, and it follows twelve value
   * columns.
   */
  fun updateMeta(
    name: String,
    description: String?,
    userRating: Int?,
    isBookmarked: Boolean,
    expiryStatus: AssetExpiryStatus,
    expiresOn: Long?,
    lastViewedAt: Long?,
    sharingType: AssetSharingType,
    updatedAt: Long?,
    isDownloadable: Boolean,
    owner: String,
    fileType: AssetFileType?,
    assetId: String
  )

  /**
   * Takes the same three counters as the first three arguments of updateAllStats, in the same
   * order.
   */
  fun updateStats(
    viewCount: Long,
    downloadCount: Long,
    shareCount: Long,
    id: String
  )

  /**
   * With noEnclosing true, the call fails if it runs inside a transaction that is already open;
   * with false, the body joins that transaction.
   */
  override fun transaction(
    noEnclosing: Boolean,
    body: TransactionWithoutReturn.() -> Unit
  )

  /**
   * Returns whatever bodyWithReturn returns, under the same noEnclosing rule as transaction.
   */
  override fun <R> transactionWithResult(
    noEnclosing: Boolean,
    bodyWithReturn: TransactionWithReturn<R>.() -> R
  ): R
}
