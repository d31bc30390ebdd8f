/*
 * Reads and writes the AssetDBO table, and its joins to hub links, attributes, supported documents
 * and media, through a SqlDelight driver. Each read method wraps its arguments in a Query object.
 * That object's execute() builds the SQL, binds the arguments by position and hands the cursor to
 * a mapper. The mapper decodes column by column, turning 0/1 into booleans and stored text into
 * enums through the database adapters. Each write runs one statement, then calls notifyQueries,
 * which alerts the listeners held in the per-query lists declared below. A Query runs its SQL only
 * when its results are read, so its arguments take effect then rather than at creation.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.database.quaranex.AssetsForHubIds
import com.caltavik.felix.database.quaranex.AssetsQueries
import com.caltavik.felix.database.quaranex.MediaByIds
import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.database.quaranex.SearchOfflineAssetsWithFilters
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Implements AssetsQueries over one driver. Each read query registers in its own list, and every
 * write notifies the same set of lists, so any change to AssetDBO re-alerts every reader here and
 * two in quaranexQueries.
 */
internal class AssetsQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AssetsQueries {
  /**
   * Each list holds the live queries of one read method. A Query sits in its list while it has
   * listeners, and writes walk these lists to tell those listeners to read again. The lists are
   * copy-on-write, so a listener can be added or removed while a notify is iterating over a
   * snapshot of the list.
   */
  internal val byId: MutableList<Query<*>>
  internal val byIds: MutableList<Query<*>>
  internal val getAssetName: MutableList<Query<*>>
  internal val pendingUpdate: MutableList<Query<*>>
  internal val byQuaraNexId: MutableList<Query<*>>
  internal val searchOfflineAssetsWithFilters: MutableList<Query<*>>
  internal val offlineAssetsWithSearchCount: MutableList<Query<*>>
  internal val searchAssets: MutableList<Query<*>>
  internal val assetCount: MutableList<Query<*>>
  internal val assetIdByIds: MutableList<Query<*>>
  internal val getAllAssetIds: MutableList<Query<*>>
  internal val mediaByIds: MutableList<Query<*>>
  internal val assetIdsBeforeSyncTime: MutableList<Query<*>>
  internal val assetsForHubIds: MutableList<Query<*>>
  internal val assetsIds: MutableList<Query<*>>

  /**
   * The lists are filled here because every Query constructor below receives one of them, and
   * every write builds its notify set by adding them together.
   */
  init {
    byId = copyOnWriteList()
    byIds = copyOnWriteList()
    getAssetName = copyOnWriteList()
    pendingUpdate = copyOnWriteList()
    byQuaraNexId = copyOnWriteList()
    searchOfflineAssetsWithFilters = copyOnWriteList()
    offlineAssetsWithSearchCount = copyOnWriteList()
    searchAssets = copyOnWriteList()
    assetCount = copyOnWriteList()
    assetIdByIds = copyOnWriteList()
    getAllAssetIds = copyOnWriteList()
    mediaByIds = copyOnWriteList()
    assetIdsBeforeSyncTime = copyOnWriteList()
    assetsForHubIds = copyOnWriteList()
    assetsIds = copyOnWriteList()
  }

  /**
   * Each has...Filter argument acts as a switch: the SQL tests it with "= 0", so 0 skips that
   * clause and any other value applies it. hasOfflineFilter keeps only rows with bit 5 of
   * updateState set. A null search skips the text match entirely through the ISNULL test. The
   * mapper reads column 0 with !!, which holds because COUNT never yields NULL.
   */
  public override fun assetCount(
    hasHubFilter: Long,
    quaraNexIds: Collection<String>,
    hasAttributeFilter: Long,
    attributeIds: Collection<String>,
    hasOfflineFilter: Long,
    hasAssetIdFilter: Long,
    assetIds: Collection<String>,
    search: String?
  ): Query<Long> = AssetCountQuery(hasHubFilter, quaraNexIds, hasAttributeFilter, attributeIds,
      hasOfflineFilter, hasAssetIdFilter, assetIds, search) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns those of the given ids that have a row in AssetDBO; ids that are not stored are simply
   * absent. Example: given a, b and c with only a and c stored, the result holds a and c.
   */
  public override fun assetIdByIds(assetIds: Collection<String>): Query<String> =
      AssetIdByIdsQuery(assetIds) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Lists the ids whose syncedAt is strictly below syncTime. This is the same test
   * deleteAssetsBeforeSyncTime uses, so it shows exactly the rows that call would remove, as long
   * as nothing is written between the two calls.
   */
  public override fun assetIdsBeforeSyncTime(syncTime: Long): Query<String> =
      AssetIdsBeforeSyncTimeQuery(syncTime) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Returns one row per asset linked to any of the given hub ids. The media columns come from LEFT
   * JOINs, so they are null for assets without a supported document or media row. That is why only
   * columns 0 and 1 are read with !!, and why mediaSize is read as a nullable Long.
   */
  public override fun <T : Any> assetsForHubIds(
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
  ): Query<T> = AssetsForHubIdsQuery(quaraNexIds) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)?.let { database.SupportedDocumentAdapter.mediaTypeAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)?.let { database.MediaAdapter.downloadStatusAdapter.decode(it) }
    )
  }

  /**
   * Passes the AssetsForHubIds constructor as the mapper, so that class's parameter order must
   * match the ten mapper parameters above, one for one.
   */
  public override fun assetsForHubIds(quaraNexIds: Collection<String>): Query<AssetsForHubIds> =
      assetsForHubIds(quaraNexIds, ::AssetsForHubIds)

  /**
   * Runs the same SQL as assetIdByIds but registers in its own list. Listeners of the two are
   * therefore tracked apart, although every write here notifies both.
   */
  public override fun assetsIds(assetIds: Collection<String>): Query<String> =
      AssetsIdsQuery(assetIds) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * A null assetHubid is allowed. It switches the SQL to an IS test, so the query then matches
   * links whose hub id is NULL instead of matching nothing.
   */
  public override fun byQuaraNexId(assetHubid: String?): Query<String> =
      ByQuaraNexIdQuery(assetHubid) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Reads the whole row with SELECT *, so the mapper's column indexes 0 to 23 depend on the
   * table's column order, the same order insert binds. Nullable columns are read without !!; the
   * rest use !! and throw if the stored value is NULL. Columns 9 and 20 become true only when
   * exactly 1. userRating is stored as a Long and narrowed back to Int.
   */
  public override fun <T : Any> byId(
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
  ): Query<T> = ByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getDouble(6),
      cursor.getLong(7)!!,
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)!! == 1L,
      database.AssetDBOAdapter.expiryStatusAdapter.decode(cursor.getString(10)!!),
      cursor.getLong(11),
      cursor.getLong(12),
      database.AssetDBOAdapter.sharingTypeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!!,
      cursor.getLong(15),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!,
      cursor.getLong(18)!!,
      cursor.getString(19)!!,
      cursor.getLong(20)!! == 1L,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getString(23)?.let { database.AssetDBOAdapter.fileTypeAdapter.decode(it) }
    )
  }

  /**
   * Uses the AssetDBO constructor as the mapper, so its parameters must keep the same 24-column
   * order that byId decodes and insert binds.
   */
  public override fun byId(id: String): Query<AssetDBO> = byId(id, ::AssetDBO)

  /**
   * Decodes rows exactly as byId does, but for a set of ids. No ORDER BY is given, so the order of
   * id does not set the order of the rows. Ids without a row are skipped rather than causing an
   * error.
   */
  public override fun <T : Any> byIds(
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
  ): Query<T> = ByIdsQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getDouble(6),
      cursor.getLong(7)!!,
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)!! == 1L,
      database.AssetDBOAdapter.expiryStatusAdapter.decode(cursor.getString(10)!!),
      cursor.getLong(11),
      cursor.getLong(12),
      database.AssetDBOAdapter.sharingTypeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!!,
      cursor.getLong(15),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!,
      cursor.getLong(18)!!,
      cursor.getString(19)!!,
      cursor.getLong(20)!! == 1L,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getString(23)?.let { database.AssetDBOAdapter.fileTypeAdapter.decode(it) }
    )
  }

  /**
   * Reuses the AssetDBO constructor as the mapper, under the same 24-column ordering rule as the
   * single-id byId.
   */
  public override fun byIds(id: Collection<String>): Query<AssetDBO> = byIds(id, ::AssetDBO)

  /**
   * Removes every asset whose syncedAt is below syncTime; a row stamped with exactly syncTime
   * stays. Example: with syncTime 100 and rows at 99 and 100, only the 99 row is deleted, so rows
   * that updateSyncedAt set to 100 survive. The SQL never changes, so a fixed identifier lets the
   * driver cache the statement.
   */
  public override fun deleteAssetsBeforeSyncTime(syncTime: Long) {
    driver.execute(1096243379, """DELETE FROM AssetDBO WHERE syncedAt < ?""", 1) {
      bindLong(1, syncTime)
    }
    // This is the same notify set as every other write here. It includes
    // quaranexQueries.offlineHubsReactive and quaraNexAssetDownloadCounts, which read asset rows
    // too.
    notifyQueries(1096243379) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Deletes the listed ids. The SQL carries one placeholder per id, so its text changes with the
   * collection size. The identifier is therefore null, which leaves this statement uncached.
   */
  public override fun deleteByIds(assetIds: Collection<String>) {
    val assetIdsIndexes = createArguments(count = assetIds.size)
    // Placeholders start at 1 and follow the collection's iteration order.
    driver.execute(null, """DELETE FROM AssetDBO WHERE id IN $assetIdsIndexes""", assetIds.size) {
          assetIds.forEachIndexed { index, assetsId ->
            bindString(index + 1, assetsId)
          }
        }
    // The notify runs even when no row matched, so listeners read again after a delete that
    // removed nothing.
    notifyQueries(-329123752) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * The SQL is fixed, so this uses the Query factory with a constant identifier instead of an
   * inner class. The ids come back in no set order.
   */
  public override fun getAllAssetIds(): Query<String> =
      Query(501780881, getAllAssetIds, driver, "assets.sq", "getAllAssetIds",
      """SELECT id FROM AssetDBO""") { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Maps column 0 with !!, so a row whose name is NULL would throw. An id with no row yields no
   * rows rather than an error.
   */
  public override fun getAssetName(id: String): Query<String> = GetAssetNameQuery(id) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Writes all 24 columns by position, so bind n fills column n−1. The bind order must therefore
   * follow the table's column order and the read mappers' indexes. INSERT OR REPLACE removes any
   * row that conflicts on a unique or primary key and then inserts. A conflicting row is thus
   * overwritten in every column, including updateState and syncedAt, rather than merged.
   */
  public override fun insert(dbo: AssetDBO) {
    driver.execute(-1745710825,
        """INSERT OR REPLACE INTO AssetDBO VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        24) {
          bindString(1, dbo.id)
          bindString(2, dbo.name)
          // A null argument to bindString or bindLong stores NULL. This is how description,
          // totalRating, userRating, expiresOn, lastViewedAt and updatedAt end up as NULL columns
          // that the readers return as null.
          bindString(3, dbo.description)
          bindLong(4, dbo.downloadsCount)
          bindLong(5, dbo.viewsCount)
          bindLong(6, dbo.bookmarkedCount)
          bindDouble(7, dbo.totalRating)
          bindLong(8, dbo.ratingCount)
          // userRating is widened from Int to Long here, and the readers narrow it back with
          // toInt().
          bindLong(9, dbo.userRating?.toLong())
          // Booleans are stored as 1 or 0. The readers test "== 1L", so a boolean written here
          // reads back the same.
          bindLong(10, if (dbo.isBookmarked) 1L else 0L)
          // Enum-like fields are turned into text by the AssetDBOAdapter encoders. The readers
          // decode them with the matching adapters, so a column must be written and read through
          // the same adapter.
          bindString(11, database.AssetDBOAdapter.expiryStatusAdapter.encode(dbo.expiryStatus))
          bindLong(12, dbo.expiresOn)
          bindLong(13, dbo.lastViewedAt)
          bindString(14, database.AssetDBOAdapter.sharingTypeAdapter.encode(dbo.sharingType))
          bindLong(15, dbo.syncedAt)
          bindLong(16, dbo.updatedAt)
          bindLong(17, dbo.updateState)
          bindLong(18, dbo.shareCount)
          bindLong(19, dbo.averageTimeSpent)
          bindString(20, dbo.owner)
          bindLong(21, if (dbo.isDownloadable) 1L else 0L)
          bindLong(22, dbo.externalViewsCount)
          bindLong(23, dbo.externalDownloadsCount)
          // A null fileType skips the adapter and stores NULL, which the readers turn back into
          // null instead of decoding.
          bindString(24, dbo.fileType?.let { database.AssetDBOAdapter.fileTypeAdapter.encode(it) })
        }
    notifyQueries(-1745710825) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Matches the values in quaraNexIds against asset.id. There is no GROUP BY, so an asset with
   * several supported documents returns one row per document. An asset with none returns a single
   * row whose media columns are null.
   */
  public override fun <T : Any> mediaByIds(
    quaraNexIds: Collection<String>,
    mapper: (
      id: String,
      name: String,
      mediaType: MediaType?,
      mediaId: String?,
      downloadedUrlPath: String?
    ) -> T
  ): Query<T> = MediaByIdsQuery(quaraNexIds) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)?.let { database.SupportedDocumentAdapter.mediaTypeAdapter.decode(it) },
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * Uses the MediaByIds constructor as the mapper, so its five parameters must follow the column
   * order id, name, mediaType, mediaId, downloadedUrlPath.
   */
  public override fun mediaByIds(quaraNexIds: Collection<String>): Query<MediaByIds> =
      mediaByIds(quaraNexIds, ::MediaByIds)

  /**
   * Counts distinct assets that have bit 5 of updateState set and pass the optional hub, attribute
   * and text filters. The two list-size arguments act only as switches: each is compared with 0,
   * and its ids are used only when it is non-zero.
   */
  public override fun offlineAssetsWithSearchCount(
    search: String,
    quaraNexListSize: Long,
    quaraNexIds: Collection<String>,
    attributeListSize: Long,
    attributeIds: Collection<String>
  ): Query<Long> = OfflineAssetsWithSearchCountQuery(search, quaraNexListSize, quaraNexIds,
      attributeListSize, attributeIds) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns every asset whose updateState is above zero, that is, with any flag bit set, including
   * rows whose only set bit is 5. The row is decoded column for column as in byId.
   */
  public override fun <T : Any> pendingUpdate(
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
  ): Query<T> = Query(1902169378, pendingUpdate, driver, "assets.sq", "pendingUpdate",
      """SELECT * FROM AssetDBO WHERE  updateState >0""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getDouble(6),
      cursor.getLong(7)!!,
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)!! == 1L,
      database.AssetDBOAdapter.expiryStatusAdapter.decode(cursor.getString(10)!!),
      cursor.getLong(11),
      cursor.getLong(12),
      database.AssetDBOAdapter.sharingTypeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!!,
      cursor.getLong(15),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!,
      cursor.getLong(18)!!,
      cursor.getString(19)!!,
      cursor.getLong(20)!! == 1L,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getString(23)?.let { database.AssetDBOAdapter.fileTypeAdapter.decode(it) }
    )
  }

  /**
   * Uses the AssetDBO constructor as the mapper, with the same 24-column ordering rule as byId.
   */
  public override fun pendingUpdate(): Query<AssetDBO> = pendingUpdate(::AssetDBO)

  /**
   * Returns one page of matching assets, with media, hub and attribute details taken from their
   * joined rows. Each has... argument turns its clause off when 0; a hasSearchQuery of 0 turns off
   * the text filter, but the five match columns are still computed from search. SQLite LIKE
   * ignores ASCII case, so "pdf" matches "PDF". Description_Match is read without !! and compared
   * with 1, so the NULL it gets from a NULL description reads as false.
   */
  public override fun <T : Any> searchAssets(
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
  ): Query<T> = SearchAssetsQuery(search, hasSearchQuery, hasHubFilter, quaraNexIds, hasAttributeFilter, attributeIds, hasOfflineFilter, hasAssetIdFilter, assetIds, sortField, size, `after`) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!! == 1L,
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)!!,
      database.AssetDBOAdapter.sharingTypeAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!! == 1L,
      database.AssetDBOAdapter.expiryStatusAdapter.decode(cursor.getString(14)!!),
      cursor.getLong(15),
      cursor.getString(16)?.let { database.AssetDBOAdapter.fileTypeAdapter.decode(it) },
      cursor.getString(17)?.let { database.SupportedDocumentAdapter.mediaTypeAdapter.decode(it) },
      cursor.getString(18),
      cursor.getLong(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getLong(26),
      cursor.getLong(27)?.toInt(),
      cursor.getString(28)?.let { database.MediaAdapter.downloadStatusAdapter.decode(it) },
      cursor.getString(29),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getLong(32)!! == 1L,
      cursor.getLong(33)!! == 1L,
      cursor.getLong(34) == 1L,
      cursor.getLong(35)!! == 1L,
      cursor.getLong(36)!! == 1L
    )
  }

  /**
   * Uses the SearchAssets constructor as the mapper, so its 37 parameters must follow the SELECT's
   * column order, from asset.id through Hub_Names_match.
   */
  public override fun searchAssets(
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
  ): Query<SearchAssets> = searchAssets(search, hasSearchQuery, hasHubFilter, quaraNexIds,
      hasAttributeFilter, attributeIds, hasOfflineFilter, hasAssetIdFilter, assetIds, sortField,
      size, `after`, ::SearchAssets)

  /**
   * This only returns rows with bit 5 of updateState set. When search is the text "null", only
   * that bit test applies. quaraNexListSize and attributeListSize are only compared with 0, so any
   * non-zero value turns the filter on.
   */
  public override fun <T : Any> searchOfflineAssetsWithFilters(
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
  ): Query<T> = SearchOfflineAssetsWithFiltersQuery(search, quaraNexListSize, quaraNexIds, attributeListSize, attributeIds, size, `after`) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getLong(4)!! == 1L,
      database.AssetDBOAdapter.expiryStatusAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6),
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L,
      cursor.getString(9)?.let { database.AssetDBOAdapter.fileTypeAdapter.decode(it) },
      cursor.getString(10)?.let { database.SupportedDocumentAdapter.mediaTypeAdapter.decode(it) },
      cursor.getString(11),
      cursor.getLong(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15),
      cursor.getLong(16)?.toInt(),
      cursor.getString(17)?.let { database.MediaAdapter.downloadStatusAdapter.decode(it) },
      cursor.getString(18),
      cursor.getLong(19)!!,
      database.AssetDBOAdapter.sharingTypeAdapter.decode(cursor.getString(20)!!),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)!!,
      cursor.getLong(24)!!,
      cursor.getLong(25),
      cursor.getLong(26),
      cursor.getLong(27)
    )
  }

  /**
   * Uses the SearchOfflineAssetsWithFilters constructor as the mapper, so its 28 parameters must
   * match that query's column order.
   */
  public override fun searchOfflineAssetsWithFilters(
    search: String,
    quaraNexListSize: Long,
    quaraNexIds: Collection<String>,
    attributeListSize: Long,
    attributeIds: Collection<String>,
    size: Long,
    after: Long
  ): Query<SearchOfflineAssetsWithFilters> = searchOfflineAssetsWithFilters(search,
      quaraNexListSize, quaraNexIds, attributeListSize, attributeIds, size, after,
      ::SearchOfflineAssetsWithFilters)

  /**
   * Writes the three rating columns, then sets bit 1 of updateState when ratingFlag is true and
   * clears it otherwise; the other bits are kept. Example: updateState 8 with ratingFlag true
   * becomes 8 | 2 = 10, and a later call with false turns 10 into 10 & ~2 = 8. An id with no row
   * changes nothing but still notifies.
   */
  public override fun setRating(
    userRating: Int?,
    totalRating: Double?,
    ratingCount: Long,
    ratingFlag: Boolean,
    id: String
  ) {
    driver.execute(-2079312511, """
    |UPDATE AssetDBO SET
    |userRating = ?,
    |totalRating = ?,
    |ratingCount = ?,
    |updateState = CASE WHEN ? THEN updateState | (1<<1) ELSE updateState & ~(1<<1) END
    |WHERE id = ?
    """.trimMargin(), 5) {
          bindLong(1, userRating?.toLong())
          bindDouble(2, totalRating)
          bindLong(3, ratingCount)
          // The flag is bound as 1 or 0 so that the CASE WHEN test reads it as true or false.
          bindLong(4, if (ratingFlag) 1L else 0L)
          bindString(5, id)
        }
    notifyQueries(-2079312511) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Sets or clears one chosen bit of updateState on every listed asset and leaves the other bits.
   * Example: flagBit 5 with flag true turns 2 into 2 | 32 = 34, which makes the row pass the
   * offline tests on bit 5; flag false turns 34 back into 2. The SQL carries one placeholder per
   * id, so the identifier is null.
   */
  public override fun setUnsetUpdateFlag(flag: Boolean, flagBit: Long, assetIds: Collection<String>) {
    val assetIdsIndexes = createArguments(count = assetIds.size)
    driver.execute(null, """
    |UPDATE AssetDBO SET
    |updateState = CASE WHEN ? THEN updateState | (1<<?) ELSE updateState & ~(1<<?) END
    |WHERE id IN $assetIdsIndexes
    """.trimMargin(), 3 + assetIds.size) {
          bindLong(1, if (flag) 1L else 0L)
          // flagBit is bound twice because each CASE branch shifts by its own placeholder; both
          // must carry the same value.
          bindLong(2, flagBit)
          bindLong(3, flagBit)
          // Ids start at placeholder 4, after the flag and the two bit positions.
          assetIds.forEachIndexed { index, id ->
            bindString(index + 4, id)
          }
        }
    notifyQueries(1826681978) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Replaces updateState outright instead of touching one bit. Any bit the caller leaves out is
   * cleared, including bit 5, which the offline queries test. A null updatedAt stores NULL.
   */
  public override fun setUpdateFlag(
    updateState: Long,
    updatedAt: Long?,
    id: String
  ) {
    driver.execute(1608782265, """UPDATE AssetDBO SET updateState =?, updatedAt = ? WHERE id = ?"""
        , 3) {
          bindLong(1, updateState)
          bindLong(2, updatedAt)
          bindString(3, id)
        }
    notifyQueries(1608782265) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Performs the same full overwrite as setUpdateFlag, for many ids at once. The ids bind from
   * placeholder 3, after updateState and updatedAt. Example: three ids fill placeholders 3, 4 and
   * 5, for 2 + 3 = 5 in all.
   */
  public override fun setUpdateFlags(
    updateState: Long,
    updatedAt: Long?,
    id: Collection<String>
  ) {
    val idIndexes = createArguments(count = id.size)
    driver.execute(null, """UPDATE AssetDBO SET updateState =?, updatedAt = ? WHERE id IN $idIndexes""",
        2 + id.size) {
          bindLong(1, updateState)
          bindLong(2, updatedAt)
          id.forEachIndexed { index, id_ ->
            bindString(index + 3, id_)
          }
        }
    notifyQueries(-1667357222) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Overwrites seven counters, totalRating and fileType for one asset. A null totalRating or
   * fileType stores NULL rather than keeping the old value. updateState, syncedAt and the
   * descriptive columns are left alone.
   */
  public override fun updateAllStats(
    downloadsCount: Long,
    viewsCount: Long,
    bookmarkedCount: Long,
    totalRating: Double?,
    ratingCount: Long,
    externalViewsCount: Long,
    shareCount: Long,
    fileType: AssetFileType?,
    assetId: String
  ) {
    driver.execute(-296186939, """
    |UPDATE AssetDBO SET
    |downloadsCount = ?,
    |viewsCount = ?,
    |bookmarkedCount = ?,
    |totalRating = ?,
    |ratingCount = ?,
    |externalViewsCount = ?,
    |shareCount = ?,
    |fileType = ?
    |WHERE id = ?
    """.trimMargin(), 9) {
          bindLong(1, downloadsCount)
          bindLong(2, viewsCount)
          bindLong(3, bookmarkedCount)
          bindDouble(4, totalRating)
          bindLong(5, ratingCount)
          bindLong(6, externalViewsCount)
          bindLong(7, shareCount)
          bindString(8,
              fileType?.let { database.AssetDBOAdapter.fileTypeAdapter.encode(it) })
          bindString(9, assetId)
        }
    notifyQueries(-296186939) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Sets isBookmarked and, independently, bit 3 of updateState, so the bookmark value can change
   * whether the flag ends up set or cleared. Example: isBookmarked true and bookmarkFlag true on
   * updateState 0 give isBookmarked 1 and updateState 8.
   */
  public override fun updateBookmarkState(
    isBookmarked: Boolean,
    bookmarkFlag: Boolean,
    assetId: String
  ) {
    driver.execute(-183549676, """
    |UPDATE AssetDBO SET
    |isBookmarked = ?,
    |updateState = CASE WHEN ? THEN updateState | (1<<3) ELSE updateState & ~(1<<3) END
    |WHERE id = ?
    """.trimMargin(), 3) {
          bindLong(1, if (isBookmarked) 1L else 0L)
          bindLong(2, if (bookmarkFlag) 1L else 0L)
          bindString(3, assetId)
        }
    notifyQueries(-183549676) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Overwrites twelve descriptive columns of one asset. Nullable arguments passed as null store
   * NULL instead of keeping the current value. The counters, totalRating, ratingCount, syncedAt
   * and updateState are not touched.
   */
  public override fun updateMeta(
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
  ) {
    driver.execute(7382476, """
    |UPDATE AssetDBO SET
    |name = ?,
    |description = ?,
    |userRating = ?,
    |isBookmarked = ?,
    |expiryStatus = ?,
    |expiresOn = ?,
    |lastViewedAt = ?,
    |sharingType = ?,
    |updatedAt = ?,
    |isDownloadable = ?,
    |owner = ?,
    |fileType = ?
    |WHERE id = ?
    """.trimMargin(), 13) {
          bindString(1, name)
          bindString(2, description)
          bindLong(3, userRating?.toLong())
          bindLong(4, if (isBookmarked) 1L else 0L)
          bindString(5,
              database.AssetDBOAdapter.expiryStatusAdapter.encode(expiryStatus))
          bindLong(6, expiresOn)
          bindLong(7, lastViewedAt)
          bindString(8,
              database.AssetDBOAdapter.sharingTypeAdapter.encode(sharingType))
          bindLong(9, updatedAt)
          bindLong(10, if (isDownloadable) 1L else 0L)
          bindString(11, owner)
          bindString(12, fileType?.let { database.AssetDBOAdapter.fileTypeAdapter.encode(it)
              })
          bindString(13, assetId)
        }
    notifyQueries(7382476) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Updates only the three counters. Unlike updateAllStats, it leaves the rating, share,
   * external-view and fileType columns as they are.
   */
  public override fun updateStats(
    downloadsCount: Long,
    viewsCount: Long,
    bookmarkedCount: Long,
    assetId: String
  ) {
    driver.execute(234827192, """
    |UPDATE AssetDBO SET
    |downloadsCount = ?,
    |viewsCount = ?,
    |bookmarkedCount = ?
    |WHERE id = ?
    """.trimMargin(), 4) {
          bindLong(1, downloadsCount)
          bindLong(2, viewsCount)
          bindLong(3, bookmarkedCount)
          bindString(4, assetId)
        }
    notifyQueries(234827192) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Stamps the listed assets with syncedAt. A later deleteAssetsBeforeSyncTime with the same value
   * keeps them, because its test is strictly less than. The value binds at placeholder 1 and the
   * ids from placeholder 2.
   */
  public override fun updateSyncedAt(syncedAt: Long, assetIds: Collection<String>) {
    val assetIdsIndexes = createArguments(count = assetIds.size)
    driver.execute(null, "UPDATE AssetDBO SET syncedAt = ? WHERE id IN $assetIdsIndexes", 1 +
        assetIds.size) {
          bindLong(1, syncedAt)
          assetIds.forEachIndexed { index, assetsId ->
            bindString(index + 2, assetsId)
          }
        }
    notifyQueries(-266136940) {
      database.assetsQueries.mediaByIds + database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount + database.assetsQueries.byId +
          database.assetsQueries.assetsIds + database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.assetIdByIds + database.assetsQueries.searchAssets +
          database.assetsQueries.assetIdsBeforeSyncTime + database.assetsQueries.getAllAssetIds +
          database.assetsQueries.byQuaraNexId + database.assetsQueries.getAssetName +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters + database.assetsQueries.byIds +
          database.quaranexQueries.quaraNexAssetDownloadCounts + database.assetsQueries.pendingUpdate
    }
  }

  /**
   * Holds the count arguments for as long as the Query lives. execute runs each time results are
   * read, and the collections are kept as passed, not copied. Their size and contents at that
   * moment therefore set the placeholders and the bound values.
   */
  private inner class AssetCountQuery<out T : Any>(
    public val hasHubFilter: Long,
    public val quaraNexIds: Collection<String>,
    public val hasAttributeFilter: Long,
    public val attributeIds: Collection<String>,
    public val hasOfflineFilter: Long,
    public val hasAssetIdFilter: Long,
    public val assetIds: Collection<String>,
    public val search: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(assetCount, mapper) {
    /**
     * The placeholder groups are rebuilt on every run, so each matches the current size of its
     * collection.
     */
    public override fun execute(): SqlCursor {
      val quaraNexIdsIndexes = createArguments(count = quaraNexIds.size)
      val attributeIdsIndexes = createArguments(count = attributeIds.size)
      val assetIdsIndexes = createArguments(count = assetIds.size)
      // The SQL text depends on the three list sizes, so no identifier is passed and the statement
      // is not cached.
      return driver.executeQuery(null, """
          |SELECT
          |    COUNT(DISTINCT asset.id) AS total
          |FROM AssetDBO asset
          |LEFT JOIN QuaraNexAssetDBO quaraNexAssetDBO
          |    ON asset.id = quaraNexAssetDBO.assetId
          |LEFT JOIN QuaraNexDBO quaraNexDBO
          |    ON quaraNexDBO.id == quaraNexAssetDBO.assetHubid
          |LEFT JOIN AttributeDBO attributeDBO
          |    ON asset.id == attributeDBO.parentId
          |LEFT JOIN SupportedDocument sd
          |    ON sd.parentId = asset.id
          |LEFT JOIN Media md
          |    ON md.id = sd.mediaId
          |WHERE
          |    (? = 0 OR (quaraNexAssetDBO.assetHubid IS NOT NULL AND quaraNexAssetDBO.assetHubid IN $quaraNexIdsIndexes))
          |AND
          |    (? = 0 OR (attributeDBO.attributeId IS NOT NULL AND attributeDBO.attributeId IN $attributeIdsIndexes))
          |AND (? ==0 OR asset.updateState & (1 << 5) != 0)
          |AND (? ==0 OR asset.id IN $assetIdsIndexes)
          |AND (? ISNULL OR
          |     ((asset.name LIKE '%' || ? || '%') OR
          |     (asset.sharingType LIKE '%' || ? || '%' ESCAPE '/') OR
          |     (asset.description LIKE '%' || ? || '%' ESCAPE '/') OR
          |     (attributeDBO.name LIKE '%' || ? || '%' ESCAPE '/') OR
          |     (quaraNexDBO.name IS NOT NULL AND quaraNexDBO.name LIKE '%' || ? || '%' ESCAPE '/')))
          |GROUP BY asset.id
          |ORDER BY asset.updatedAt
          """.trimMargin(), 10 + quaraNexIds.size + attributeIds.size +
        assetIds.size) {
          // Example with 2 hub ids, 1 attribute id and no asset ids: 1 is the hub flag and 2–3 the
          // hub ids. 4 is the attribute flag and 5 the attribute id. 6 is the offline flag and 7
          // the asset-id flag. 8–13 are search, for 13 placeholders in all.
          bindLong(1, hasHubFilter)
          quaraNexIds.forEachIndexed { index, quaraNexIds_ ->
            bindString(index + 2, quaraNexIds_)
          }
          // Each later index adds the sizes of the groups before it. If one offset were wrong,
          // every following bind would land on the wrong placeholder.
          bindLong(2 + quaraNexIds.size, hasAttributeFilter)
          attributeIds.forEachIndexed { index, attributeIds_ ->
            bindString(index + 3 + quaraNexIds.size, attributeIds_)
          }
          bindLong(3 + quaraNexIds.size + attributeIds.size, hasOfflineFilter)
          bindLong(4 + quaraNexIds.size + attributeIds.size, hasAssetIdFilter)
          assetIds.forEachIndexed { index, assetIds_ ->
            bindString(index + 5 + quaraNexIds.size + attributeIds.size, assetIds_)
          }
          // search is bound six times. The first copy feeds the ISNULL test, and a null there
          // makes the whole text clause pass for every row. The other five supply the LIKE
          // patterns for name, sharingType, description, attribute name and hub name.
          bindString(5 + quaraNexIds.size + attributeIds.size + assetIds.size, search)
          bindString(6 + quaraNexIds.size + attributeIds.size + assetIds.size, search)
          bindString(7 + quaraNexIds.size + attributeIds.size + assetIds.size, search)
          bindString(8 + quaraNexIds.size + attributeIds.size + assetIds.size, search)
          bindString(9 + quaraNexIds.size + attributeIds.size + assetIds.size, search)
          bindString(10 + quaraNexIds.size + attributeIds.size + assetIds.size, search)
        }
    }

    public override fun toString(): String = "assets.sq:assetCount"
  }

  /**
   * Runs the assetIdByIds SQL and registers in the assetIdByIds list, so only that method's
   * listeners are tied to it.
   */
  private inner class AssetIdByIdsQuery<out T : Any>(
    public val assetIds: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(assetIdByIds, mapper) {
    /**
     * The placeholders are built from the current size of assetIds, and the ids bind from 1 in
     * iteration order.
     */
    public override fun execute(): SqlCursor {
      val assetIdsIndexes = createArguments(count = assetIds.size)
      return driver.executeQuery(null, 
          """SELECT id FROM AssetDBO WHERE id IN $assetIdsIndexes""", assetIds.size) {
          assetIds.forEachIndexed { index, assetIds_ ->
            bindString(index + 1, assetIds_)
          }
        }
    }

    public override fun toString(): String = "assets.sq:assetIdByIds"
  }

  /**
   * The SQL is fixed, so the constant identifier lets the driver reuse the statement.
   */
  private inner class AssetIdsBeforeSyncTimeQuery<out T : Any>(
    public val syncTime: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(assetIdsBeforeSyncTime, mapper) {
    public override fun execute(): SqlCursor {
      return driver.executeQuery(412219085, """SELECT id FROM AssetDBO WHERE syncedAt < ?""", 1) {
          bindLong(1, syncTime)
        }
    }

    public override fun toString(): String = "assets.sq:assetIdsBeforeSyncTime"
  }

  /**
   * Runs the assetsForHubIds SQL against the assetsForHubIds list.
   */
  private inner class AssetsForHubIdsQuery<out T : Any>(
    public val quaraNexIds: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(assetsForHubIds, mapper) {
    public override fun execute(): SqlCursor {
      val quaraNexIdsIndexes = createArguments(count = quaraNexIds.size)
      // GROUP BY asset.id keeps one row per asset, but the media columns are not aggregated, so
      // SQLite takes them from one of the joined rows. An asset with several documents or hub
      // links therefore shows media from just one of them. The WHERE test on assetHubid drops
      // assets whose hub LEFT JOIN found nothing, so that join acts as an inner one here.
      return driver.executeQuery(null, """
          |SELECT
          |    asset.id,
          |    asset.name,
          |    sd.mediaType,
          |    md.id AS mediaId,
          |    md.size AS mediaSize,
          |    md.processedPath,
          |    md.processedPathHigh,
          |    md.docUrl,
          |    md.mp3Path,
          |    md.downloadStatus
          |FROM AssetDBO asset
          |LEFT JOIN QuaraNexAssetDBO quaraNexAssetDBO
          |    ON asset.id = quaraNexAssetDBO.assetId
          |LEFT JOIN QuaraNexDBO quaraNexDBO
          |    ON quaraNexDBO.id == quaraNexAssetDBO.assetHubid
          |LEFT JOIN SupportedDocument sd
          |    ON sd.parentId = asset.id
          |LEFT JOIN Media md
          |    ON md.id = sd.mediaId
          |WHERE
          |     quaraNexAssetDBO.assetHubid IS NOT NULL AND quaraNexAssetDBO.assetHubid IN $quaraNexIdsIndexes
          |GROUP BY asset.id
          """.trimMargin(), quaraNexIds.size) {
          // Hub ids bind from placeholder 1 in the collection's iteration order, one per
          // placeholder produced by createArguments.
          quaraNexIds.forEachIndexed { index, quaraNexIds_ ->
            bindString(index + 1, quaraNexIds_)
          }
        }
    }

    public override fun toString(): String = "assets.sq:assetsForHubIds"
  }

  /**
   * Runs the same SQL as AssetIdByIdsQuery but is tied to the assetsIds list.
   */
  private inner class AssetsIdsQuery<out T : Any>(
    public val assetIds: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(assetsIds, mapper) {
    public override fun execute(): SqlCursor {
      val assetIdsIndexes = createArguments(count = assetIds.size)
      return driver.executeQuery(null, 
          """SELECT id FROM AssetDBO WHERE id IN $assetIdsIndexes""", assetIds.size) {
          assetIds.forEachIndexed { index, assetIds_ ->
            bindString(index + 1, assetIds_)
          }
        }
    }

    public override fun toString(): String = "assets.sq:assetsIds"
  }

  private inner class ByQuaraNexIdQuery<out T : Any>(
    public val assetHubid: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(byQuaraNexId, mapper) {
    /**
     * In SQL, "= NULL" is never true, so a null hub id switches the operator to IS. Example: null
     * gives "asa.assetHubid IS ?" bound to NULL, which matches NULL hub ids. The text thus depends
     * on the argument, so no identifier is passed.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT asset.id FROM AssetDBO asset
    |INNER JOIN QuaraNexAssetDBO asa
    |    ON asset.id == asa.assetId
    |WHERE asa.assetHubid ${ if (assetHubid == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
      bindString(1, assetHubid)
    }

    public override fun toString(): String = "assets.sq:byQuaraNexId"
  }

  private inner class ByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(byId, mapper) {
    /**
     * The SQL is fixed, so a constant identifier is used; at most the rows whose id equals the
     * argument are returned.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1762907728,
        """SELECT * FROM AssetDBO WHERE id = ?""", 1) {
      bindString(1, id)
    }

    public override fun toString(): String = "assets.sq:byId"
  }

  /**
   * The ByIdsQuery constructor keeps the id collection as passed, so it is read again on every
   * execute.
   */
  private inner class ByIdsQuery<out T : Any>(
    public val id: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(byIds, mapper) {
    public override fun execute(): SqlCursor {
      // One placeholder per id. The text therefore varies with id.size, and the statement runs
      // uncached.
      val idIndexes = createArguments(count = id.size)
      return driver.executeQuery(null, """SELECT * FROM AssetDBO WHERE id IN $idIndexes""",
          id.size) {
          id.forEachIndexed { index, id_ ->
            bindString(index + 1, id_)
          }
        }
    }

    public override fun toString(): String = "assets.sq:byIds"
  }

  private inner class GetAssetNameQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAssetName, mapper) {
    /**
     * The SQL is fixed, so a constant identifier lets the driver reuse the statement for every
     * name lookup.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(935944899,
        """SELECT name FROM AssetDBO WHERE id = ?""", 1) {
      bindString(1, id)
    }

    public override fun toString(): String = "assets.sq:getAssetName"
  }

  private inner class MediaByIdsQuery<out T : Any>(
    public val quaraNexIds: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mediaByIds, mapper) {
    public override fun execute(): SqlCursor {
      val quaraNexIdsIndexes = createArguments(count = quaraNexIds.size)
      // The ids are compared with asset.id. Both joins are LEFT, so an asset with no supported
      // document still returns a row with null media columns.
      return driver.executeQuery(null, """
          |SELECT asset.id,
          |    asset.name,
          |    sd.mediaType,
          |    md.id AS mediaId,
          |    md.downloadedUrlPath
          |FROM AssetDBO asset
          |LEFT JOIN SupportedDocument sd
          |    ON sd.parentId = asset.id
          |LEFT JOIN Media md
          |    ON md.id = sd.mediaId
          |WHERE asset.id IN $quaraNexIdsIndexes
          """.trimMargin(), quaraNexIds.size) {
          quaraNexIds.forEachIndexed { index, quaraNexIds_ ->
            bindString(index + 1, quaraNexIds_)
          }
        }
    }

    public override fun toString(): String = "assets.sq:mediaByIds"
  }

  /**
   * Keeps the count arguments. The list sizes are separate Long switches and are not derived from
   * the id collections here.
   */
  private inner class OfflineAssetsWithSearchCountQuery<out T : Any>(
    public val search: String,
    public val quaraNexListSize: Long,
    public val quaraNexIds: Collection<String>,
    public val attributeListSize: Long,
    public val attributeIds: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(offlineAssetsWithSearchCount, mapper) {
    public override fun execute(): SqlCursor {
      val quaraNexIdsIndexes = createArguments(count = quaraNexIds.size)
      val attributeIdsIndexes = createArguments(count = attributeIds.size)
      // There is no GROUP BY, so this returns a single row holding the number of distinct matching
      // assets. COUNT(DISTINCT) stops an asset joined to several documents, hubs or attributes
      // from being counted more than once.
      return driver.executeQuery(null, """
          |SELECT
          |COUNT(DISTINCT asset.id) AS total
          |FROM AssetDBO asset
          |LEFT JOIN SupportedDocument sd
          |    ON sd.parentId = asset.id
          |LEFT JOIN Media md
          |    ON md.id = sd.mediaId
          |LEFT JOIN QuaraNexAssetDBO quaraNexAssetDBO
          |    ON asset.id = quaraNexAssetDBO.assetId
          |LEFT JOIN QuaraNexDBO quaraNexDBO
          |    ON quaraNexDBO.id == quaraNexAssetDBO.assetHubid
          |LEFT JOIN AttributeDBO attributeDBO
          |    ON asset.id == attributeDBO.parentId
          |WHERE
          |    CASE WHEN (? == "null") THEN (asset.updateState & (1 << 5)) != 0
          |    ELSE
          |        (((asset.updateState & (1 << 5)) != 0) AND
          |        (? = 0 OR (quaraNexAssetDBO.assetHubid IS NOT NULL AND quaraNexAssetDBO.assetHubid IN $quaraNexIdsIndexes))
          |        AND
          |        (? = 0 OR (attributeDBO.attributeId IS NOT NULL AND attributeDBO.attributeId IN $attributeIdsIndexes))
          |        AND
          |         ((asset.name LIKE '%' || ? || '%') OR
          |         (asset.sharingType LIKE '%' || ? || '%' ESCAPE '/') OR
          |         (asset.description LIKE '%' || ? || '%' ESCAPE '/') OR
          |         (attributeDBO.name LIKE '%' || ? || '%' ESCAPE '/') OR
          |         (quaraNexDBO.name IS NOT NULL AND quaraNexDBO.name LIKE '%' || ? || '%' ESCAPE '/')))
          |     END
          """.trimMargin(), 8 + quaraNexIds.size + attributeIds.size) {
          // Placeholder 1 is the search used in the "null" test, 2 is quaraNexListSize and the hub
          // ids follow from 3, then come attributeListSize and the attribute ids, and the last
          // five are search for the LIKE tests. Example with 1 hub id and 2 attribute ids: 1
          // search, 2 hub size, 3 hub id, 4 attribute size, 5–6 attribute ids, 7–11 search, giving
          // 8 + 1 + 2 = 11.
          bindString(1, search)
          bindLong(2, quaraNexListSize)
          quaraNexIds.forEachIndexed { index, quaraNexIds_ ->
            bindString(index + 3, quaraNexIds_)
          }
          bindLong(3 + quaraNexIds.size, attributeListSize)
          attributeIds.forEachIndexed { index, attributeIds_ ->
            bindString(index + 4 + quaraNexIds.size, attributeIds_)
          }
          bindString(4 + quaraNexIds.size + attributeIds.size, search)
          bindString(5 + quaraNexIds.size + attributeIds.size, search)
          bindString(6 + quaraNexIds.size + attributeIds.size, search)
          bindString(7 + quaraNexIds.size + attributeIds.size, search)
          bindString(8 + quaraNexIds.size + attributeIds.size, search)
        }
    }

    public override fun toString(): String = "assets.sq:offlineAssetsWithSearchCount"
  }

  /**
   * Keeps every search argument as passed; execute reads them again on each run, including
   * sortField, size and after.
   */
  private inner class SearchAssetsQuery<out T : Any>(
    public val search: String,
    public val hasSearchQuery: Long,
    public val hasHubFilter: Long,
    public val quaraNexIds: Collection<String>,
    public val hasAttributeFilter: Long,
    public val attributeIds: Collection<String>,
    public val hasOfflineFilter: Long,
    public val hasAssetIdFilter: Long,
    public val assetIds: Collection<String>,
    public val sortField: String,
    public val size: Long,
    public val `after`: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(searchAssets, mapper) {
    public override fun execute(): SqlCursor {
      // Three placeholder groups sized from the current collections; the SQL text changes with
      // them, so the identifier passed below is null.
      val quaraNexIdsIndexes = createArguments(count = quaraNexIds.size)
      val attributeIdsIndexes = createArguments(count = attributeIds.size)
      val assetIdsIndexes = createArguments(count = assetIds.size)
      // Each ORDER BY CASE yields NULL unless sortField names it, so only the matching key orders
      // the rows; an unknown sortField leaves every key NULL and sets no order. 'A_Z' sorts name
      // ascending, and the other four sort descending. LIMIT size OFFSET after pages the result:
      // size 20 with after 40 returns rows 41 to 60.
      return driver.executeQuery(null, """
          |SELECT
          |    asset.id,
          |    asset.name,
          |    asset.description,
          |    asset.totalRating,
          |    asset.downloadsCount,
          |    asset.viewsCount,
          |    asset.shareCount,
          |    asset.bookmarkedCount,
          |    asset.ratingCount,
          |    asset.isBookmarked,
          |    asset.userRating,
          |    asset.updateState,
          |    asset.sharingType,
          |    asset.isDownloadable,
          |    asset.expiryStatus,
          |    asset.lastViewedAt,
          |    asset.fileType,
          |    sd.mediaType,
          |    md.id AS mediaId,
          |    md.size AS mediaSize,
          |    md.thumbPath,
          |    md.title,
          |    md.processedPath,
          |    md.processedPathHigh,
          |    md.docUrl,
          |    md.mp3Path,
          |    md.contentParts,
          |    md.downloadProgress,
          |    md.downloadStatus,
          |    md.downloadedUrlPath,
          |    quaraNexDBO.name AS quaraNexName,
          |    attributeDBO.name AS attributeName,
          |    (asset.name LIKE '%' || ? || '%') AS "Title_Match",
          |    (asset.sharingType LIKE '%' || ? || '%') AS "Sharing_Type_Match",
          |    (asset.description LIKE '%' || ? || '%') AS "Description_Match",
          |    (attributeDBO.name IS NOT NULL AND attributeDBO.name LIKE '%' || ? || '%') AS "Attribute_Match",
          |    (quaraNexDBO.name IS NOT NULL AND quaraNexDBO.name LIKE '%' || ? || '%') AS "Hub_Names_match"
          |FROM AssetDBO asset
          |LEFT JOIN QuaraNexAssetDBO quaraNexAssetDBO
          |    ON asset.id = quaraNexAssetDBO.assetId
          |LEFT JOIN QuaraNexDBO quaraNexDBO
          |    ON quaraNexDBO.id == quaraNexAssetDBO.assetHubid
          |LEFT JOIN AttributeDBO attributeDBO
          |    ON asset.id == attributeDBO.parentId
          |LEFT JOIN SupportedDocument sd
          |    ON sd.parentId = asset.id
          |LEFT JOIN Media md
          |    ON md.id = sd.mediaId
          |WHERE
          |     (? = 0 OR
          |     ((asset.name LIKE '%' || ? || '%') OR
          |     (asset.sharingType LIKE '%' || ? || '%' ESCAPE '/') OR
          |     (asset.description LIKE '%' || ? || '%' ESCAPE '/') OR
          |     (attributeDBO.name IS NOT NULL AND attributeDBO.name LIKE '%' || ? || '%' ESCAPE '/') OR
          |     (quaraNexDBO.name IS NOT NULL AND quaraNexDBO.name LIKE '%' || ? || '%' ESCAPE '/')))
          |AND
          |    (? = 0 OR (quaraNexAssetDBO.assetHubid IS NOT NULL AND quaraNexAssetDBO.assetHubid IN $quaraNexIdsIndexes))
          |AND
          |    (? = 0 OR (attributeDBO.attributeId IS NOT NULL AND attributeDBO.attributeId IN $attributeIdsIndexes))
          |AND
          |    (? ==0 OR asset.updateState & (1 << 5) != 0)
          |AND
          |    (? ==0 OR asset.id IN $assetIdsIndexes)
          |
          |GROUP BY asset.id
          |ORDER BY CASE WHEN ? = 'RecentlyModified' THEN asset.updatedAt END COLLATE NOCASE DESC,
          |    CASE WHEN ? = 'AverageRatings' THEN asset.totalRating END COLLATE NOCASE DESC,
          |    CASE WHEN ? = 'NoOfViews' THEN asset.viewsCount END COLLATE NOCASE DESC,
          |    CASE WHEN ? = 'NoOfShares' THEN asset.shareCount END COLLATE NOCASE DESC,
          |    CASE WHEN ? = 'A_Z' THEN asset.name END COLLATE NOCASE ASC
          |LIMIT ? OFFSET ?
          """.trimMargin(), 22 + quaraNexIds.size + attributeIds.size + assetIds.size) {
          // Placeholders are numbered in the order they appear in the SQL text. The five match
          // columns in the SELECT therefore take 1 to 5, before the WHERE clause's switch at 6 and
          // its five LIKE copies at 7 to 11.
          bindString(1, search)
          bindString(2, search)
          bindString(3, search)
          bindString(4, search)
          bindString(5, search)
          bindLong(6, hasSearchQuery)
          bindString(7, search)
          bindString(8, search)
          bindString(9, search)
          bindString(10, search)
          bindString(11, search)
          // The hub switch sits at 12 and the hub ids follow from 13. From here on, each index
          // shifts by the sizes of the id groups already bound.
          bindLong(12, hasHubFilter)
          quaraNexIds.forEachIndexed { index, quaraNexIds_ ->
            bindString(index + 13, quaraNexIds_)
          }
          bindLong(13 + quaraNexIds.size, hasAttributeFilter)
          attributeIds.forEachIndexed { index, attributeIds_ ->
            bindString(index + 14 + quaraNexIds.size, attributeIds_)
          }
          bindLong(14 + quaraNexIds.size + attributeIds.size, hasOfflineFilter)
          bindLong(15 + quaraNexIds.size + attributeIds.size, hasAssetIdFilter)
          assetIds.forEachIndexed { index, assetIds_ ->
            bindString(index + 16 + quaraNexIds.size + attributeIds.size, assetIds_)
          }
          // sortField is bound once per ORDER BY CASE. Example with no hub or attribute ids and 2
          // asset ids: 12 hub switch, 13 attribute switch, 14 offline switch, 15 asset-id switch,
          // 16–17 asset ids, 18–22 sortField, 23 size, 24 after, giving 22 + 2 = 24.
          bindString(16 + quaraNexIds.size + attributeIds.size + assetIds.size, sortField)
          bindString(17 + quaraNexIds.size + attributeIds.size + assetIds.size, sortField)
          bindString(18 + quaraNexIds.size + attributeIds.size + assetIds.size, sortField)
          bindString(19 + quaraNexIds.size + attributeIds.size + assetIds.size, sortField)
          bindString(20 + quaraNexIds.size + attributeIds.size + assetIds.size, sortField)
          // size is the LIMIT and after the OFFSET, both counted in grouped asset rows.
          bindLong(21 + quaraNexIds.size + attributeIds.size + assetIds.size, size)
          bindLong(22 + quaraNexIds.size + attributeIds.size + assetIds.size, after)
        }
    }

    public override fun toString(): String = "assets.sq:searchAssets"
  }

  /**
   * Keeps the offline search arguments. size and after page the result, while the two list sizes
   * only switch the hub and attribute filters on or off.
   */
  private inner class SearchOfflineAssetsWithFiltersQuery<out T : Any>(
    public val search: String,
    public val quaraNexListSize: Long,
    public val quaraNexIds: Collection<String>,
    public val attributeListSize: Long,
    public val attributeIds: Collection<String>,
    public val size: Long,
    public val `after`: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(searchOfflineAssetsWithFilters, mapper) {
    public override fun execute(): SqlCursor {
      val quaraNexIdsIndexes = createArguments(count = quaraNexIds.size)
      val attributeIdsIndexes = createArguments(count = attributeIds.size)
      // The match columns are computed for every returned row, even when search is "null" and the
      // WHERE applies only the bit-5 test. Description_Match is NULL when the description is NULL,
      // because LIKE on NULL gives NULL. The attribute and hub match columns are guarded by IS NOT
      // NULL and give 0 instead.
      return driver.executeQuery(null, """
          |SELECT
          |    asset.id,
          |    asset.name,
          |    asset.description,
          |    asset.viewsCount,
          |    asset.isBookmarked,
          |    asset.expiryStatus,
          |    asset.lastViewedAt,
          |    asset.shareCount,
          |    asset.isDownloadable,
          |    asset.fileType,
          |    sd.mediaType,
          |    md.id AS mediaId,
          |    md.size AS mediaSize,
          |    md.thumbPath,
          |    md.title,
          |    md.contentParts,
          |    md.downloadProgress,
          |    md.downloadStatus,
          |    md.downloadedUrlPath,
          |    asset.updateState,
          |    asset.sharingType,
          |    quaraNexDBO.name AS quaraNexName,
          |    attributeDBO.name AS attributeName,
          |    (asset.name LIKE '%' || ? || '%') AS "Title_Match",
          |    (asset.sharingType LIKE '%' || ? || '%') AS "Sharing_Type_Match",
          |    (asset.description LIKE '%' || ? || '%') AS "Description_Match",
          |    (attributeDBO.name IS NOT NULL AND attributeDBO.name LIKE '%' || ? || '%') AS "Attribute_Match",
          |    (quaraNexDBO.name IS NOT NULL AND quaraNexDBO.name LIKE '%' || ? || '%') AS "Hub_Names_match"
          |FROM AssetDBO asset
          |LEFT JOIN SupportedDocument sd
          |    ON sd.parentId = asset.id
          |LEFT JOIN Media md
          |    ON md.id = sd.mediaId
          |LEFT JOIN QuaraNexAssetDBO quaraNexAssetDBO
          |    ON asset.id = quaraNexAssetDBO.assetId
          |LEFT JOIN QuaraNexDBO quaraNexDBO
          |    ON quaraNexDBO.id == quaraNexAssetDBO.assetHubid
          |LEFT JOIN AttributeDBO attributeDBO
          |    ON asset.id == attributeDBO.parentId
          |WHERE
          |    CASE WHEN (? == "null") THEN (asset.updateState & (1 << 5)) != 0
          |    ELSE
          |        (((asset.updateState & (1 << 5)) != 0) AND
          |        (? = 0 OR (quaraNexAssetDBO.assetHubid IS NOT NULL AND quaraNexAssetDBO.assetHubid IN $quaraNexIdsIndexes))
          |        AND
          |        (? = 0 OR (attributeDBO.attributeId IS NOT NULL AND attributeDBO.attributeId IN $attributeIdsIndexes))
          |        AND
          |         ((asset.name LIKE '%' || ? || '%') OR
          |         (asset.sharingType LIKE '%' || ? || '%' ESCAPE '/') OR
          |         (asset.description LIKE '%' || ? || '%' ESCAPE '/') OR
          |         (attributeDBO.name IS NOT NULL AND attributeDBO.name LIKE '%' || ? || '%' ESCAPE '/') OR
          |         (quaraNexDBO.name IS NOT NULL AND quaraNexDBO.name LIKE '%' || ? || '%' ESCAPE '/')))
          |     END
          |GROUP BY asset.id
          |LIMIT ? OFFSET ?
          """.trimMargin(), 15 + quaraNexIds.size + attributeIds.size) {
          // Placeholders 1–5 feed the match columns and 6 the "null" test. Next come
          // quaraNexListSize with the hub ids, attributeListSize with the attribute ids, five LIKE
          // copies, then size and after. Example with 2 hub ids and no attribute ids: 7 hub size,
          // 8–9 hub ids, 10 attribute size, 11–15 search, 16 size, 17 after, giving 15 + 2 = 17.
          bindString(1, search)
          bindString(2, search)
          bindString(3, search)
          bindString(4, search)
          bindString(5, search)
          bindString(6, search)
          bindLong(7, quaraNexListSize)
          quaraNexIds.forEachIndexed { index, quaraNexIds_ ->
            bindString(index + 8, quaraNexIds_)
          }
          bindLong(8 + quaraNexIds.size, attributeListSize)
          attributeIds.forEachIndexed { index, attributeIds_ ->
            bindString(index + 9 + quaraNexIds.size, attributeIds_)
          }
          bindString(9 + quaraNexIds.size + attributeIds.size, search)
          bindString(10 + quaraNexIds.size + attributeIds.size, search)
          bindString(11 + quaraNexIds.size + attributeIds.size, search)
          bindString(12 + quaraNexIds.size + attributeIds.size, search)
          bindString(13 + quaraNexIds.size + attributeIds.size, search)
          // There is no ORDER BY, so which assets fall on each page of size rows at offset after
          // rests on the order in which SQLite returns the grouped rows.
          bindLong(14 + quaraNexIds.size + attributeIds.size, size)
          bindLong(15 + quaraNexIds.size + attributeIds.size, after)
        }
    }

    public override fun toString(): String = "assets.sq:searchOfflineAssetsWithFilters"
  }
}
