/*
 * Runs the SQL for a table of hub rows (QuaraNexDBO) and a link table that ties hub ids to asset
 * ids (QuaraNexAssetDBO) through a SqlDriver, and turns each result row into a caller-chosen type
 * through a mapper lambda. Read methods return SQLDelight Query objects. Fixed statements are
 * built inline, while statements with arguments use private inner Query subclasses that bind those
 * arguments in execute, so a re-run binds the same captured arguments again. Every Query is tied
 * to one of the listener lists declared at the top. Every write method runs its statement and then
 * hands notifyQueries the lists whose queries read the changed table, some of them owned by
 * database.assetsQueries or database.categoryQueries. Statements whose text varies with collection
 * size or argument nullness pass null instead of a numeric identifier to the driver, and link rows
 * must be removed before deleteUnlinkedHubs can drop hubs that no longer have any.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.database.quaranex.QuaraNexAssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexAssetDownloadCounts
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.quaranex.QuaranexQueries
import com.caltavik.felix.database.quaranex.AssetsByHubId
import com.caltavik.felix.database.quaranex.OfflineHubsReactive
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Reads and writes QuaraNexDBO and the QuaraNexAssetDBO link table. Each write notifies the
 * queries that read the tables it changed.
 */
internal class QuaranexQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), QuaranexQueries {
  /**
   * Listener list for queries made by byId. ByIdQuery passes it to its Query base, and every write
   * to QuaraNexDBO includes it in notifyQueries. Being copy-on-write, it lets notifyQueries walk a
   * snapshot while queries are added or removed.
   */
  internal val byId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for byIds queries. The same QuaraNexDBO writes as for byId notify it, and writes
   * to the link table do not.
   */
  internal val byIds: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list of the all query. Link-table writes leave it out, since all reads QuaraNexDBO
   * only.
   */
  internal val all: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list of pendingUpdate, whose result set changes when updateState is written, so
   * setUpdateFlag and setUpdateFlags both notify it.
   */
  internal val pendingUpdate: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list of allByAssetId. Because that query joins both tables, writes to either table
   * notify it.
   */
  internal val allByAssetId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list of assetsByHubId. It reads only QuaraNexAssetDBO, so only link-table writes
   * notify it.
   */
  internal val assetsByHubId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list of offlineHubsReactive, which joins hubs, links, assets, documents and media, so
   * writes to either table in this class notify it.
   */
  internal val offlineHubsReactive: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list of quaraNexAssetDownloadCounts. Like offlineHubsReactive, it is notified by
   * writes to either table.
   */
  internal val quaraNexAssetDownloadCounts: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Uses the QuaraNexDBO constructor reference as the mapper, so the constructor's parameter order
   * must match the 18 mapper parameters below.
   */
  override fun byId(id: String): Query<QuaraNexDBO> = byId(id, ::QuaraNexDBO)

  /**
   * Cursor indexes follow the table's column order because the SQL uses SELECT *. A column added
   * to or reordered in QuaraNexDBO must be mirrored here and in insert. Columns read with !! must
   * never be NULL, or NullPointerException is thrown. Booleans are stored as integers and only 1
   * reads as true. Integer counts are narrowed with toInt(), which keeps the low 32 bits.
   */
  override fun <T : Any> byId(id: String, mapper: (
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
  ) -> T): Query<T> = ByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.QuaraNexDBOAdapter.downloadStatusAdapter.decode(it) },
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)!! == 1L,
      cursor.getString(16)!!,
      cursor.getString(17)
    )
  }

  /**
   * Maps each row straight to QuaraNexDBO. Rows come back only for ids present in the table, so
   * missing ids are simply absent from the result.
   */
  override fun byIds(hubIds: Collection<String>): Query<QuaraNexDBO> = byIds(hubIds, ::QuaraNexDBO)

  /**
   * Same 18-column mapping as byId; only the statement run by ByIdsQuery differs. A change to one
   * mapping has to be copied to all five hub-row readers.
   */
  override fun <T : Any> byIds(hubIds: Collection<String>, mapper: (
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
  ) -> T): Query<T> = ByIdsQuery(hubIds) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.QuaraNexDBOAdapter.downloadStatusAdapter.decode(it) },
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)!! == 1L,
      cursor.getString(16)!!,
      cursor.getString(17)
    )
  }

  /**
   * Returns every hub row, mapped to QuaraNexDBO.
   */
  override fun all(): Query<QuaraNexDBO> = all(::QuaraNexDBO)

  /**
   * Built directly on the all listener list, so writes to QuaraNexDBO re-run it. It uses the same
   * column mapping as byId.
   */
  override fun <T : Any> all(mapper: (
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
  ) -> T): Query<T> = Query(-1976446847, all, driver, "quaranex.sq", "all", """SELECT * FROM QuaraNexDBO""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.QuaraNexDBOAdapter.downloadStatusAdapter.decode(it) },
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)!! == 1L,
      cursor.getString(16)!!,
      cursor.getString(17)
    )
  }

  /**
   * Selects hubs whose updateState is at least 1: a row with updateState 0 is skipped, and rows
   * with 1 or 2 are returned. setUpdateFlag and setUpdateFlags move hubs in and out of this set.
   */
  override fun pendingUpdate(): Query<QuaraNexDBO> = pendingUpdate(::QuaraNexDBO)

  /**
   * The SQL is fixed and takes no arguments, so the query is built inline on the pendingUpdate
   * list instead of through an inner Query subclass.
   */
  override fun <T : Any> pendingUpdate(mapper: (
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
  ) -> T): Query<T> = Query(-963567584, pendingUpdate, driver, "quaranex.sq", "pendingUpdate", """SELECT * FROM QuaraNexDBO WHERE  updateState >=1""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.QuaraNexDBOAdapter.downloadStatusAdapter.decode(it) },
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)!! == 1L,
      cursor.getString(16)!!,
      cursor.getString(17)
    )
  }

  /**
   * A null assetId makes AllByAssetIdQuery compare with IS, which matches link rows whose assetId
   * is NULL.
   */
  override fun allByAssetId(assetId: String?): Query<QuaraNexDBO> = allByAssetId(assetId, ::QuaraNexDBO)

  override fun <T : Any> allByAssetId(assetId: String?, mapper: (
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
  ) -> T): Query<T> = AllByAssetIdQuery(assetId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.QuaraNexDBOAdapter.downloadStatusAdapter.decode(it) },
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)!! == 1L,
      cursor.getString(16)!!,
      cursor.getString(17)
    )
  }

  /**
   * Wraps each returned assetId in an AssetsByHubId value.
   */
  override fun assetsByHubId(hubId: String?): Query<AssetsByHubId> = assetsByHubId(hubId) { assetId
      ->
    AssetsByHubId(
      assetId = assetId
    )
  }

  /**
   * The single column is read with !!, so a link row whose assetId is NULL throws
   * NullPointerException when mapped.
   */
  override fun <T : Any> assetsByHubId(hubId: String?, mapper: (assetId: String) -> T): Query<T> =
      AssetsByHubIdQuery(hubId) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * Builds one QuaraNexAssetDownloadCounts per result row, passing each column by name.
   */
  override fun quaraNexAssetDownloadCounts(quaraNexIds: Collection<String>):
      Query<QuaraNexAssetDownloadCounts> = quaraNexAssetDownloadCounts(quaraNexIds) { id, name,
      assetHubid, isSavedOffline, successCount, inProgressCount, waitingForWifiCount,
      failedCount, totalCount ->
    QuaraNexAssetDownloadCounts(
      id = id,
      name = name,
      assetHubid = assetHubid,
      isSavedOffline = isSavedOffline,
      successCount = successCount,
      inProgressCount = inProgressCount,
      waitingForWifiCount = waitingForWifiCount,
      failedCount = failedCount,
      totalCount = totalCount
    )
  }

  /**
   * Columns follow the SELECT order in QuaraNexAssetDownloadCountsQuery. Three id and name columns
   * are read with !!, the offline flag reads as true only for 1, and five nullable sums are kept
   * as Long without narrowing.
   */
  override fun <T : Any> quaraNexAssetDownloadCounts(quaraNexIds: Collection<String>, mapper: (
    id: String,
    name: String,
    assetHubid: String,
    isSavedOffline: Boolean?,
    successCount: Long?,
    inProgressCount: Long?,
    waitingForWifiCount: Long?,
    failedCount: Long?,
    totalCount: Long?
  ) -> T): Query<T> = QuaraNexAssetDownloadCountsQuery(quaraNexIds) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)?.let { it == 1L },
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getLong(8)
    )
  }

  /**
   * Maps each row to OfflineHubsReactive; id_ carries the hub id column.
   */
  override fun offlineHubsReactive(): Query<OfflineHubsReactive> = offlineHubsReactive { id_, name,
      thumbUrl, isSavedOffline, totalAssetCount, downloadStatus, isNotificationShown, successCount,
      inProgressCount, waitingForWifiCount, failedCount, totalSaveCount ->
    OfflineHubsReactive(
      id = id_,
      name = name,
      thumbUrl = thumbUrl,
      isSavedOffline = isSavedOffline,
      totalAssetCount = totalAssetCount,
      downloadStatus = downloadStatus,
      isNotificationShown = isNotificationShown,
      successCount = successCount,
      inProgressCount = inProgressCount,
      waitingForWifiCount = waitingForWifiCount,
      failedCount = failedCount,
      totalSaveCount = totalSaveCount
    )
  }

  /**
   * Lists hubs with isSavedOffline = 1 and counts their media per group through the link, asset,
   * document and media joins. Each sum adds 1 for a joined media row that is not EMBED and passes
   * the status test, since a true comparison yields 1 in SQLite. Example: a hub whose links reach
   * three media rows, SUCCESS, FAILED and an EMBED one, gives successCount 1, failedCount 1,
   * inProgressCount 0 and totalSaveCount 2. QUEUED, PROGRESS and PAUSED all count as in progress.
   * Names sort case-insensitively, so apple comes before Banana.
   */
  override fun <T : Any> offlineHubsReactive(mapper: (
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
  ) -> T): Query<T> = Query(-1021802598, offlineHubsReactive, driver, "quaranex.sq", "offlineHubsReactive", """
  |SELECT
  |    quaraNexDBO.id,
  |    quaraNexDBO.name,
  |    quaraNexDBO.thumbUrl,
  |    quaraNexDBO.isSavedOffline,
  |    quaraNexDBO.totalAssetCount,
  |    quaraNexDBO.downloadStatus,
  |    quaraNexDBO.isNotificationShown,
  |	CAST(sum(md.type IS NOT NULL AND md.type != "EMBED" AND md.downloadStatus IS NOT NULL AND md.downloadStatus = "SUCCESS") AS INTEGER ) AS successCount,
  |	CAST(sum(md.type IS NOT NULL AND md.type != "EMBED" AND md.downloadStatus IS NOT NULL AND md.downloadStatus IN ("QUEUED", "PROGRESS", "PAUSED")) AS INTEGER )  AS inProgressCount,
  |	CAST(sum(md.type IS NOT NULL AND md.type != "EMBED" AND md.downloadStatus IS NOT NULL AND md.downloadStatus IN ("WAITING_FOR_WIFI")) AS INTEGER )  AS waitingForWifiCount,
  |	CAST(sum(md.type IS NOT NULL AND md.type != "EMBED" AND md.downloadStatus IS NOT NULL AND md.downloadStatus IN ("FAILED")) AS INTEGER )  AS failedCount,
  |	CAST(sum(md.type IS NOT NULL AND md.type != "EMBED") AS INTEGER ) AS totalSaveCount
  |FROM QuaraNexDBO quaraNexDBO
  |LEFT JOIN QuaraNexAssetDBO quaraNexAssetDBO
  |    ON quaraNexDBO.id == quaraNexAssetDBO.assetHubid
  |LEFT JOIN AssetDBO asset
  |    ON asset.id = quaraNexAssetDBO.assetId
  |LEFT JOIN SupportedDocument sd
  |    ON sd.parentId = asset.id
  |LEFT JOIN Media md
  |    ON md.id = sd.mediaId
  |WHERE
  |    quaraNexDBO.isSavedOffline = 1
  |GROUP BY assetHubid
  |ORDER BY quaraNexDBO.name COLLATE NOCASE ASC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)?.let { it == 1L },
      cursor.getLong(4)!!,
      cursor.getString(5)?.let {
        // Only non-null stored strings are decoded; a NULL downloadStatus column maps to null.
        database.QuaraNexDBOAdapter.downloadStatusAdapter.decode(it)
      },
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * Sets updateState and updatedAt on one hub. An id with no row updates nothing.
   */
  override fun setUpdateFlag(updateState: Int, updatedAt: Long, id: String) {
    // The numeric first argument lets the driver reuse a prepared statement for this fixed SQL,
    // and 3 is the parameter count.
    driver.execute(-1256954697, """UPDATE QuaraNexDBO SET updateState =?, updatedAt = ? WHERE id = ?""",
        3) {
          // updateState is widened to Long because the driver binds integers only as Long.
          bindLong(1, updateState.toLong())
          bindLong(2, updatedAt)
          bindString(3, id)
      }
    // Re-runs listeners of every query that reads QuaraNexDBO, including the assetsQueries ones
    // that join it. A new query reading this table must be added to each of these lists, or its
    // observers keep stale results.
    notifyQueries(-1256954697) {
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.quaranexQueries.all +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.byId +
      database.quaranexQueries.offlineHubsReactive +
      database.quaranexQueries.byIds +
      database.quaranexQueries.pendingUpdate +
      database.assetsQueries.searchAssets +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Batch form of setUpdateFlag: one statement gives every listed hub the same updateState and
   * updatedAt.
   */
  override fun setUpdateFlags(
    updateState: Int,
    updatedAt: Long,
    id: Collection<String>
  ) {
    // createArguments builds one ? placeholder per id inside parentheses, so the SQL text depends
    // on the size of id.
    val idIndexes = createArguments(count = id.size)
    driver.execute(null, """UPDATE QuaraNexDBO SET updateState =?, updatedAt = ? WHERE id IN $idIndexes""",
        2 + id.size) {
          // Parameters 1 and 2 are the new values, so the ids start at 3. With two ids the
          // statement has four parameters, and the ids are bound at 3 and 4.
          bindLong(1, updateState.toLong())
          bindLong(2, updatedAt)
          id.forEachIndexed { index, id_ ->
              bindString(index + 3, id_)
          }
      }
    // Same list as setUpdateFlag. It leaves out assetsByHubId because that query reads only the
    // link table.
    notifyQueries(-310889828) {
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.quaranexQueries.all +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.byId +
      database.quaranexQueries.offlineHubsReactive +
      database.quaranexQueries.byIds +
      database.quaranexQueries.pendingUpdate +
      database.assetsQueries.searchAssets +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Writes all 18 columns by position because the SQL names no columns. With INSERT OR REPLACE, a
   * row that conflicts on a key or unique column is deleted and the new one inserted, so a
   * re-insert overwrites every column, including the ones the caller left null.
   */
  override fun insert(QuaraNexDBO: QuaraNexDBO) {
    driver.execute(-390168615, """INSERT OR REPLACE INTO QuaraNexDBO VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        18) {
          // Binding order is the table's column order, from id first to pageId last.
          bindString(1, QuaraNexDBO.id)
          bindString(2, QuaraNexDBO.name)
          bindLong(3, QuaraNexDBO.totalAssetCount)
          bindString(4, QuaraNexDBO.thumbUrl)
          bindLong(5, QuaraNexDBO.updateState.toLong())
          bindLong(6, QuaraNexDBO.updatedAt)
          bindLong(7, QuaraNexDBO.syncedAt)
          bindString(8, QuaraNexDBO.description)
          // Nullable Int counts are widened to Long, and a null count binds NULL.
          bindLong(9, QuaraNexDBO.totalSaveAssetCount?.toLong())
          bindLong(10, QuaraNexDBO.successAssetCount?.toLong())
          bindLong(11, QuaraNexDBO.inProgressAssetCount?.toLong())
          bindLong(12, QuaraNexDBO.failedAssetCount?.toLong())
          // The adapter turns the enum into its stored string. Null stays NULL, so the readers map
          // it back to null.
          bindString(13, QuaraNexDBO.downloadStatus?.let { database.QuaraNexDBOAdapter.downloadStatusAdapter.encode(it) })
          // Nullable booleans are stored as 1, 0 or NULL, which matches how the mappers read them.
          bindLong(14, QuaraNexDBO.isSavedOffline?.let { if (it) 1L else 0L })
          bindLong(15, QuaraNexDBO.autoSync?.let { if (it) 1L else 0L })
          // isNotificationShown is non-null and is always stored as 1 or 0, which the mappers read
          // with !!.
          bindLong(16, if (QuaraNexDBO.isNotificationShown) 1L else 0L)
          bindString(17, QuaraNexDBO.repHubView)
          bindString(18, QuaraNexDBO.pageId)
      }
    // The identifier matches the one passed to execute. Inside a transaction, SQLDelight holds
    // these notifications until the transaction ends.
    notifyQueries(-390168615) {
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.quaranexQueries.all +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.byId +
      database.quaranexQueries.offlineHubsReactive +
      database.quaranexQueries.byIds +
      database.quaranexQueries.pendingUpdate +
      database.assetsQueries.searchAssets +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Adds or replaces one hub-to-asset link. The hub row itself is neither checked nor changed.
   */
  override fun insertQuaraNexAssetDBO(QuaraNexAssetDBO: QuaraNexAssetDBO) {
    // Three positional values in table order: hub id, asset id and sync time.
    driver.execute(939172767, """INSERT OR REPLACE INTO QuaraNexAssetDBO VALUES (?, ?, ?)""",
        3) {
          bindString(1, QuaraNexAssetDBO.assetHubid)
          bindString(2, QuaraNexAssetDBO.assetId)
          // deleteQuaraNexAssetBeforeSyncTime compares against this syncedAt, so links whose time
          // is at or after its cutoff survive that sweep.
          bindLong(3, QuaraNexAssetDBO.syncedAt)
      }
    // Only the link table changed here. Queries that read QuaraNexDBO alone (byId, byIds, all,
    // pendingUpdate) are left out. Queries that join through QuaraNexAssetDBO, such as
    // assetsByHubId and attributesByHubId, are notified.
    notifyQueries(939172767) {
      database.categoryQueries.attributesByHubId +
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.offlineHubsReactive +
      database.assetsQueries.searchAssets +
      database.quaranexQueries.assetsByHubId +
      database.assetsQueries.byQuaraNexId +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Sets only downloadStatus on one hub; the count columns keep their values.
   */
  override fun updateDownloadStatus(status: MediaDownloadStatus?, id: String) {
    driver.execute(-492915485, """
    |UPDATE QuaraNexDBO
    |SET downloadStatus = ?
    |WHERE id = ?
    """.trimMargin(), 2) {
          // A null status is bound as NULL, which clears the column.
          bindString(1, status?.let {
          database.QuaraNexDBOAdapter.downloadStatusAdapter.encode(it)
          })
          bindString(2, id)
      }
    notifyQueries(-492915485) {
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.quaranexQueries.all +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.byId +
      database.quaranexQueries.offlineHubsReactive +
      database.quaranexQueries.byIds +
      database.quaranexQueries.pendingUpdate +
      database.assetsQueries.searchAssets +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Writes the status and three counts in a single UPDATE on one hub. inProgressAssetCount is not
   * touched.
   */
  override fun updateDownloadStatusAndCounts(
    status: MediaDownloadStatus?,
    successCount: Int?,
    failedCount: Int?,
    totalSaveCount: Int?,
    id: String
  ) {
    driver.execute(-628919208, """
    |UPDATE QuaraNexDBO
    |SET downloadStatus = ?, successAssetCount = ?, failedAssetCount = ?, totalSaveAssetCount = ?
    |WHERE id = ?
    """.trimMargin(), 5) {
          bindString(1, status?.let {
          database.QuaraNexDBOAdapter.downloadStatusAdapter.encode(it)
          })
          // Each null count writes NULL rather than keeping the old value.
          bindLong(2, successCount?.toLong())
          bindLong(3, failedCount?.toLong())
          bindLong(4, totalSaveCount?.toLong())
          bindString(5, id)
      }
    notifyQueries(-628919208) {
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.quaranexQueries.all +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.byId +
      database.quaranexQueries.offlineHubsReactive +
      database.quaranexQueries.byIds +
      database.quaranexQueries.pendingUpdate +
      database.assetsQueries.searchAssets +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Sets autoSync on one hub: null clears it, true stores 1 and false stores 0.
   */
  override fun updateAutoSync(autoSync: Boolean?, id: String) {
    driver.execute(711810547, """
    |UPDATE QuaraNexDBO
    |SET autoSync = ?
    |WHERE id = ?
    """.trimMargin(), 2) {
          bindLong(1, autoSync?.let { if (it) 1L else 0L })
          bindString(2, id)
      }
    notifyQueries(711810547) {
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.quaranexQueries.all +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.byId +
      database.quaranexQueries.offlineHubsReactive +
      database.quaranexQueries.byIds +
      database.quaranexQueries.pendingUpdate +
      database.assetsQueries.searchAssets +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Deletes the links between one hub and the given assets. Hub and asset rows remain, and a hub
   * left with no links stays until deleteUnlinkedHubs runs.
   */
  override fun deleteQuaraNexAssetRelationship(quaraNexId: String?, assetIds: Collection<String>) {
    val assetIdsIndexes = createArguments(count = assetIds.size)
    // The operator depends on the argument because "= NULL" is never true in SQL. With "IS", a
    // null quaraNexId deletes only link rows whose assetHubid is NULL. The statement text changes
    // with nullness and list size, so it gets no cache identifier and null is passed.
    driver.execute(null, """DELETE FROM QuaraNexAssetDBO WHERE assetHubid ${if (quaraNexId ==
        null) "IS" else "="} ? AND assetId IN $assetIdsIndexes""", 1 + assetIds.size) {
          bindString(1, quaraNexId)
          // quaraNexId takes index 1, so asset ids bind from 2; three ids use indexes 2 to 4.
          assetIds.forEachIndexed { index, assetIds_ ->
              bindString(index + 2, assetIds_)
          }
      }
    // Same list as insertQuaraNexAssetDBO, since both change only QuaraNexAssetDBO.
    notifyQueries(-1906118824) {
      database.categoryQueries.attributesByHubId +
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.offlineHubsReactive +
      database.assetsQueries.searchAssets +
      database.quaranexQueries.assetsByHubId +
      database.assetsQueries.byQuaraNexId +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Removes every link row for the given assets, across all hubs; hub rows are kept.
   */
  override fun deleteByAssetId(assetId: Collection<String>) {
    val assetIdIndexes = createArguments(count = assetId.size)
    // The asset ids are the only parameters, so they bind from 1: two ids bind at 1 and 2.
    driver.execute(null, """DELETE FROM QuaraNexAssetDBO WHERE assetId IN $assetIdIndexes""",
        assetId.size) {
          assetId.forEachIndexed { index, assetId_ ->
              bindString(index + 1, assetId_)
          }
      }
    notifyQueries(-1132718775) {
      database.categoryQueries.attributesByHubId +
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.offlineHubsReactive +
      database.assetsQueries.searchAssets +
      database.quaranexQueries.assetsByHubId +
      database.assetsQueries.byQuaraNexId +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Removes all link rows of the given hubs but keeps the hub rows, so those hubs become
   * candidates for deleteUnlinkedHubs.
   */
  override fun deleteByQuaraNexId(assetHubid: Collection<String>) {
    val assetHubidIndexes = createArguments(count = assetHubid.size)
    driver.execute(null, """DELETE FROM QuaraNexAssetDBO WHERE assetHubid IN $assetHubidIndexes""",
        assetHubid.size) {
          assetHubid.forEachIndexed { index, assetHubid_ ->
              bindString(index + 1, assetHubid_)
          }
      }
    notifyQueries(732698114) {
      database.categoryQueries.attributesByHubId +
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.offlineHubsReactive +
      database.assetsQueries.searchAssets +
      database.quaranexQueries.assetsByHubId +
      database.assetsQueries.byQuaraNexId +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Sweeps link rows older than the cutoff. With syncedAt 100, a row at 99 is deleted, and rows at
   * 100 or later stay.
   */
  override fun deleteQuaraNexAssetBeforeSyncTime(syncedAt: Long) {
    driver.execute(10912199, """DELETE FROM QuaraNexAssetDBO WHERE syncedAt < ?""", 1) {
          bindLong(1, syncedAt)
      }
    notifyQueries(10912199) {
      database.categoryQueries.attributesByHubId +
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.offlineHubsReactive +
      database.assetsQueries.searchAssets +
      database.quaranexQueries.assetsByHubId +
      database.assetsQueries.byQuaraNexId +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  override fun deleteAssetHubsBeforeSyncTime(syncedAt: Long) {
    // Same strict comparison as deleteQuaraNexAssetBeforeSyncTime. This removes hub rows only;
    // link rows are untouched.
    driver.execute(-33094102, """DELETE FROM QuaraNexDBO WHERE syncedAt < ?""", 1) {
          bindLong(1, syncedAt)
      }
    notifyQueries(-33094102) {
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.quaranexQueries.all +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.byId +
      database.quaranexQueries.offlineHubsReactive +
      database.quaranexQueries.byIds +
      database.quaranexQueries.pendingUpdate +
      database.assetsQueries.searchAssets +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  override fun deleteUnlinkedHubs() {
    // Removes hubs that have no row in QuaraNexAssetDBO. It only changes something after link rows
    // are deleted, for example by deleteQuaraNexAssetBeforeSyncTime.
    driver.execute(-1282502245,
        """
        |DELETE FROM QuaraNexDBO
        |WHERE id
        |NOT IN (
        |    SELECT assetHubid
        |    FROM QuaraNexAssetDBO
        |    )
        """.trimMargin(), 0)
    notifyQueries(-1282502245) {
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.quaranexQueries.all +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.byId +
      database.quaranexQueries.offlineHubsReactive +
      database.quaranexQueries.byIds +
      database.quaranexQueries.pendingUpdate +
      database.assetsQueries.searchAssets +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Sets the same flag on every listed hub in one statement.
   */
  override fun updateIsNotificationShown(isNotificationShown: Boolean, id: Collection<String>) {
    val idIndexes = createArguments(count = id.size)
    driver.execute(null, """
    |UPDATE QuaraNexDBO
    |SET isNotificationShown = ?
    |WHERE id IN $idIndexes
    """.trimMargin(), 1 + id.size) {
          // The flag binds at index 1 and the ids from 2, so three ids give a statement with four
          // parameters.
          bindLong(1, if (isNotificationShown) 1L else 0L)
          id.forEachIndexed { index, id_ ->
              bindString(index + 2, id_)
          }
      }
    notifyQueries(-1853185485) {
      database.assetsQueries.offlineAssetsWithSearchCount +
      database.quaranexQueries.all +
      database.assetsQueries.assetCount +
      database.quaranexQueries.allByAssetId +
      database.quaranexQueries.byId +
      database.quaranexQueries.offlineHubsReactive +
      database.quaranexQueries.byIds +
      database.quaranexQueries.pendingUpdate +
      database.assetsQueries.searchAssets +
      database.assetsQueries.assetsForHubIds +
      database.assetsQueries.searchOfflineAssetsWithFilters +
      database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Runs with the captured id each time the query executes. Writes to QuaraNexDBO re-run it
   * through the byId listener list.
   */
  private inner class ByIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(byId, mapper) {
    /**
     * The text is fixed and has one parameter, so, unlike the other inner queries, it carries a
     * numeric identifier.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1140268814, """SELECT * FROM QuaraNexDBO WHERE  id = ?""",
        1) {
          bindString(1, id)
      }

    /**
     * Identifies the query by its source file and label.
     */
    override fun toString(): String = "quaranex.sq:byId"
  }

  /**
   * Query for byIds. The id collection is kept and read again on each execution.
   */
  private inner class ByIdsQuery<out T : Any>(
    val hubIds: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(byIds, mapper) {
    override fun execute(): SqlCursor {
      // The placeholder list is rebuilt inside execute, so its length follows hubIds.size at run
      // time.
      val hubIdsIndexes = createArguments(count = hubIds.size)
      return driver.executeQuery(null, """SELECT * FROM QuaraNexDBO WHERE  id IN $hubIdsIndexes""",
          hubIds.size) {
            hubIds.forEachIndexed { index, hubIds_ ->
                bindString(index + 1, hubIds_)
            }
        }
    }

    override fun toString(): String = "quaranex.sq:byIds"
  }

  /**
   * Query for allByAssetId. It returns hub columns only, for hubs that have a link row to the
   * asset; the inner join excludes hubs without one.
   */
  private inner class AllByAssetIdQuery<out T : Any>(
    val assetId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(allByAssetId, mapper) {
    /**
     * The nullness of assetId picks IS or =, so the SQL text differs between the two cases and
     * gets a null identifier.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT hub.* FROM QuaraNexDBO hub
    |INNER JOIN QuaraNexAssetDBO quaraNexAsset
    |ON hub.id == quaraNexAsset.assetHubid
    |WHERE quaraNexAsset.assetId ${if (assetId == null) "IS" else "="} ?
    """.trimMargin(), 1) {
          bindString(1, assetId)
      }

    override fun toString(): String = "quaranex.sq:allByAssetId"
  }

  /**
   * Query for assetsByHubId. It reads asset ids straight from the link table without touching hub
   * or asset rows.
   */
  private inner class AssetsByHubIdQuery<out T : Any>(
    val hubId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(assetsByHubId, mapper) {
    override fun execute(): SqlCursor {
      // The parameter is on the left of the comparison. With a null hubId, the IS form matches
      // links whose assetHubid is NULL, which = would never match.
      return driver.executeQuery(null, """SELECT assetId FROM QuaraNexAssetDBO aha WHERE ? ${if (hubId ==
          null) "IS" else "="} aha.assetHubid""", 1) {
            bindString(1, hubId)
        }
    }

    override fun toString(): String = "quaranex.sq:assetsByHubId"
  }

  /**
   * Query for quaraNexAssetDownloadCounts. It starts from AssetDBO, so a link to an asset absent
   * from AssetDBO adds nothing, and the WHERE on assetHubid keeps only assets linked to one of the
   * requested hubs.
   */
  private inner class QuaraNexAssetDownloadCountsQuery<out T : Any>(
    val quaraNexIds: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(quaraNexAssetDownloadCounts, mapper) {
    override fun execute(): SqlCursor {
      // Placeholders are generated at execute time to match quaraNexIds.size.
      val quaraNexIdsIndexes = createArguments(count = quaraNexIds.size)
      // Grouped by hub id, the sums count media the same way as offlineHubsReactive. For example,
      // a non-EMBED media row with status WAITING_FOR_WIFI adds 1 to waitingForWifiCount and 1 to
      // totalCount. A requested id with no linked asset yields no row.
      return driver.executeQuery(null,
          """
          |SELECT
          |    asset.id,
          |    quaraNexDBO.name,
          |    assetHubid,
          |    isSavedOffline,
          |	CAST(sum(md.type IS NOT NULL AND md.type != "EMBED" AND md.downloadStatus IS NOT NULL AND md.downloadStatus = "SUCCESS") AS INTEGER ) AS successCount,
          |	CAST(sum(md.type IS NOT NULL AND md.type != "EMBED" AND md.downloadStatus IS NOT NULL AND md.downloadStatus IN ("QUEUED", "PROGRESS", "PAUSED")) AS INTEGER )  AS inProgressCount,
          |	CAST(sum(md.type IS NOT NULL AND md.type != "EMBED" AND md.downloadStatus IS NOT NULL AND md.downloadStatus IN ("WAITING_FOR_WIFI")) AS INTEGER )  AS waitingForWifiCount,
          |	CAST(sum(md.type IS NOT NULL AND md.type != "EMBED" AND md.downloadStatus IS NOT NULL AND md.downloadStatus IN ("FAILED")) AS INTEGER )  AS failedCount,
          |	CAST(sum(md.type IS NOT NULL AND md.type != "EMBED") AS INTEGER ) AS totalCount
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
          |    (quaraNexAssetDBO.assetHubid IS NOT NULL AND quaraNexAssetDBO.assetHubid IN $quaraNexIdsIndexes)
          |GROUP BY assetHubid
          """.trimMargin(), quaraNexIds.size) {
            // Hub ids are the only parameters, so they bind from index 1.
            quaraNexIds.forEachIndexed { index, quaraNexIds_ ->
                bindString(index + 1, quaraNexIds_)
            }
        }
    }

    override fun toString(): String = "quaranex.sq:quaraNexAssetDownloadCounts"
  }
}
