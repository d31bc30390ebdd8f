/*
 * Reads and writes the Media and SupportedDocument tables through a SqlDriver, turning cursor rows
 * into objects the caller chooses and telling live queries when data changes. Each read takes a
 * mapper with one parameter per selected column, and a shorter overload passes the matching row
 * class constructor instead. Cursors are read by column position, and the enum, list, map and
 * boolean columns are decoded through the adapters held by the database object. Reads and writes
 * that take a collection build their IN placeholder list every time they run, so their SQL gets no
 * cache identifier. Every write runs its statement and then hands notifyQueries the lists of
 * tracked queries that may now be stale, including the four lists kept here, so their listeners
 * re-run.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.media.MediaQueries
import com.caltavik.felix.database.media.MediaWithDownloadUrlPath
import com.caltavik.felix.database.media.MediasByParent
import com.caltavik.felix.database.media.SupportedDocument
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap

/**
 * Implements the Media queries on top of TransacterImpl, so writes made inside a transaction on
 * this driver have their query notifications held back until the transaction commits.
 */
internal class MediaQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), MediaQueries {
  /**
   * Tracks the Query objects from medias(...) that have listeners, so that insertMedia and the
   * Media update methods can pass this list to notifyQueries. The list is copy-on-write, so
   * listeners can be added or removed while a notification is walking it.
   */
  internal val medias: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified by the same Media writes as medias, but not by SupportedDocument writes, because its
   * SQL reads only Media.
   */
  internal val mediaWithDownloadUrlPath: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified by both Media writes and SupportedDocument writes, because its SQL joins the two
   * tables.
   */
  internal val mediasByParent: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified only by the writes to SupportedDocument: insert, delete, deleteById and
   * deleteByParentIdBulk.
   */
  internal val supportedDocument: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Returns a Query for the Media rows whose id is in the collection. Ids that have no row are
   * simply absent from the result, and with no ORDER BY the row order is whatever SQLite returns.
   * Columns are read by position, so the mapper's parameter order must follow the table's column
   * order, the same order insertMedia binds in. The id, type and title columns are read with !!,
   * so a NULL in any of them throws.
   */
  public override fun <T : Any> medias(id: Collection<String>, mapper: (
    id: String,
    type: MediaType,
    title: String,
    size: Long?,
    contentParts: Long?,
    parentMediaId: String?,
    originalPath: String?,
    processedPath: String?,
    processedPathMid: String?,
    processedPathHigh: String?,
    processedPathMap: Map<String, String>?,
    albumMedia: List<String>?,
    mp3Path: String?,
    streamPath: String?,
    encodingMediaId: String?,
    transcodingSource: String?,
    contentPartsInMillis: Long?,
    mp4Path: String?,
    mp4PathList: List<String>?,
    thumbPath: String?,
    hlsPath: String?,
    docUrl: String?,
    docThumbUrl: String?,
    localPath: String?,
    htmlsrc: String?,
    webUrl: String?,
    thumb: String?,
    archiveType: String?,
    cmi: String?,
    isScormEngine: Boolean?,
    previewUrl: String?,
    embedUrl: String?,
    voiceOverData: List<VoiceOverDataMap>?,
    vttSubtitlePath: String?,
    customSubtitleList: List<Subtitle>?,
    transcriptionList: List<Transcription>?,
    pptMediaId: String?,
    audioMediaId: String?,
    mashupMediaId: String?,
    screenMediaId: String?,
    downloadedUrlPath: String?,
    downloadProgress: Int?,
    downloadStatus: MediaDownloadStatus?
  ) -> T): Query<T> =
      MediasQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      database.MediaAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { database.MediaAdapter.processedPathMapAdapter.decode(it) },
      cursor.getString(11)?.let { database.MediaAdapter.albumMediaAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getLong(16),
      cursor.getString(17),
      cursor.getString(18)?.let { database.MediaAdapter.mp4PathListAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29)?.let { it == 1L },
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32)?.let { database.MediaAdapter.voiceOverDataAdapter.decode(it) },
      cursor.getString(33),
      cursor.getString(34)?.let { database.MediaAdapter.customSubtitleListAdapter.decode(it) },
      cursor.getString(35)?.let { database.MediaAdapter.transcriptionListAdapter.decode(it) },
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getLong(41)?.toInt(),
      cursor.getString(42)?.let { database.MediaAdapter.downloadStatusAdapter.decode(it) }
    )
  }

  /**
   * Same query, mapping each row straight into the Media constructor, whose parameters line up
   * with the mapper's.
   */
  public override fun medias(id: Collection<String>): Query<Media> = medias(id, ::Media)

  /**
   * Joins Media to SupportedDocument on mediaId and returns one row per matching link, with the
   * link's parentId added as column 43. A media linked to both p1 and p2 therefore appears twice
   * when both parents are requested. Unlike medias, column 41 here is downloadStatus and column 42
   * is downloadProgress, because the explicit SELECT list names them in that order; the mapper's
   * parameters follow that order.
   */
  public override fun <T : Any> mediasByParent(parentId: Collection<String>, mapper: (
    id: String,
    type: MediaType,
    title: String,
    size: Long?,
    contentParts: Long?,
    parentMediaId: String?,
    originalPath: String?,
    processedPath: String?,
    processedPathMid: String?,
    processedPathHigh: String?,
    processedPathMap: Map<String, String>?,
    albumMedia: List<String>?,
    mp3Path: String?,
    streamPath: String?,
    encodingMediaId: String?,
    transcodingSource: String?,
    contentPartsInMillis: Long?,
    mp4Path: String?,
    mp4PathList: List<String>?,
    thumbPath: String?,
    hlsPath: String?,
    docUrl: String?,
    docThumbUrl: String?,
    localPath: String?,
    htmlsrc: String?,
    webUrl: String?,
    thumb: String?,
    archiveType: String?,
    cmi: String?,
    isScormEngine: Boolean?,
    previewUrl: String?,
    embedUrl: String?,
    voiceOverData: List<VoiceOverDataMap>?,
    vttSubtitlePath: String?,
    customSubtitleList: List<Subtitle>?,
    transcriptionList: List<Transcription>?,
    pptMediaId: String?,
    audioMediaId: String?,
    mashupMediaId: String?,
    screenMediaId: String?,
    downloadedUrlPath: String?,
    downloadStatus: MediaDownloadStatus?,
    downloadProgress: Int?,
    parentId: String
  ) -> T):
      Query<T> = MediasByParentQuery(parentId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      database.MediaAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { database.MediaAdapter.processedPathMapAdapter.decode(it) },
      cursor.getString(11)?.let { database.MediaAdapter.albumMediaAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getLong(16),
      cursor.getString(17),
      cursor.getString(18)?.let { database.MediaAdapter.mp4PathListAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29)?.let { it == 1L },
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32)?.let { database.MediaAdapter.voiceOverDataAdapter.decode(it) },
      cursor.getString(33),
      cursor.getString(34)?.let { database.MediaAdapter.customSubtitleListAdapter.decode(it) },
      cursor.getString(35)?.let { database.MediaAdapter.transcriptionListAdapter.decode(it) },
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getString(41)?.let { database.MediaAdapter.downloadStatusAdapter.decode(it) },
      cursor.getLong(42)?.toInt(),
      cursor.getString(43)!!
    )
  }

  /**
   * Convenience overload that maps each joined row into MediasByParent.
   */
  public override fun mediasByParent(parentId: Collection<String>): Query<MediasByParent> = mediasByParent(parentId, ::MediasByParent)

  /**
   * Reads every SupportedDocument row whose parentId equals this one. type and mediaType are
   * decoded only when the column is non-NULL, while id, mediaId and parentId are read with !!.
   */
  public override fun <T : Any> supportedDocument(parentId: String, mapper: (
    id: String,
    type: MediaType?,
    title: String?,
    mediaId: String,
    mediaType: MediaType?,
    parentId: String,
    secondaryParentId: String?,
    text: String?
  ) -> T):
      Query<T> = SupportedDocumentQuery(parentId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)?.let { database.SupportedDocumentAdapter.typeAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.SupportedDocumentAdapter.mediaTypeAdapter.decode(it) },
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  /**
   * Convenience overload that maps each row into SupportedDocument.
   */
  public override fun supportedDocument(parentId: String): Query<SupportedDocument> = supportedDocument(parentId, ::SupportedDocument)

  /**
   * Delegates to the generic overload below, using the MediaWithDownloadUrlPath constructor as the
   * mapper.
   */
  public override fun mediaWithDownloadUrlPath(): Query<MediaWithDownloadUrlPath> = mediaWithDownloadUrlPath(::MediaWithDownloadUrlPath)

  /**
   * Returns every Media row that has a downloadedUrlPath. Because the WHERE clause leaves out
   * NULLs, the !! on column 40 holds, and the mapper receives that value as a non-null String. The
   * SQL never changes, so the Query is built directly with a fixed identifier the driver can
   * cache, and it registers itself in mediaWithDownloadUrlPath.
   */
  public override fun <T : Any> mediaWithDownloadUrlPath(mapper: (
    id: String,
    type: MediaType,
    title: String,
    size: Long?,
    contentParts: Long?,
    parentMediaId: String?,
    originalPath: String?,
    processedPath: String?,
    processedPathMid: String?,
    processedPathHigh: String?,
    processedPathMap: Map<String, String>?,
    albumMedia: List<String>?,
    mp3Path: String?,
    streamPath: String?,
    encodingMediaId: String?,
    transcodingSource: String?,
    contentPartsInMillis: Long?,
    mp4Path: String?,
    mp4PathList: List<String>?,
    thumbPath: String?,
    hlsPath: String?,
    docUrl: String?,
    docThumbUrl: String?,
    localPath: String?,
    htmlsrc: String?,
    webUrl: String?,
    thumb: String?,
    archiveType: String?,
    cmi: String?,
    isScormEngine: Boolean?,
    previewUrl: String?,
    embedUrl: String?,
    voiceOverData: List<VoiceOverDataMap>?,
    vttSubtitlePath: String?,
    customSubtitleList: List<Subtitle>?,
    transcriptionList: List<Transcription>?,
    pptMediaId: String?,
    audioMediaId: String?,
    mashupMediaId: String?,
    screenMediaId: String?,
    downloadedUrlPath: String,
    downloadProgress: Int?,
    downloadStatus: MediaDownloadStatus?
  ) -> T): Query<T> =
      Query(-1718834602,
      mediaWithDownloadUrlPath, driver, "Media.sq", "mediaWithDownloadUrlPath", """
      |SELECT * FROM Media
      |WHERE downloadedUrlPath IS NOT NULL
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      database.MediaAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { database.MediaAdapter.processedPathMapAdapter.decode(it) },
      cursor.getString(11)?.let { database.MediaAdapter.albumMediaAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getLong(16),
      cursor.getString(17),
      cursor.getString(18)?.let { database.MediaAdapter.mp4PathListAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29)?.let { it == 1L },
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32)?.let { database.MediaAdapter.voiceOverDataAdapter.decode(it) },
      cursor.getString(33),
      cursor.getString(34)?.let { database.MediaAdapter.customSubtitleListAdapter.decode(it) },
      cursor.getString(35)?.let { database.MediaAdapter.transcriptionListAdapter.decode(it) },
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40)!!,
      cursor.getLong(41)?.toInt(),
      cursor.getString(42)?.let { database.MediaAdapter.downloadStatusAdapter.decode(it) }
    )
  }

  /**
   * Writes every column of media in a single INSERT OR REPLACE. On a uniqueness conflict SQLite
   * deletes the old row and inserts this one, so any field that is null on media becomes NULL
   * rather than keeping the stored value. That includes downloadedUrlPath, downloadProgress and
   * downloadStatus; updateDownloadedData changes those fields alone.
   */
  public override fun insertMedia(media: Media): Unit {
    // Uses 43 placeholders and a parameter count of 43, one per column in table order. Adding a
    // column means changing the SQL, this count, the bindings and the column indexes in all three
    // Media readers together.
    driver.execute(849919543,
        """INSERT OR REPLACE INTO Media VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        43) {
      // Bind slots start at 1, so a column read at 0-based index n is bound at n + 1. For example,
      // isScormEngine is read at 29 and bound at 30.
      bindString(1, media.id)
      // type is non-null and always passes through its adapter. The other adapter-backed fields
      // are encoded only when present, so a null becomes SQL NULL without calling the adapter.
      bindString(2, database.MediaAdapter.typeAdapter.encode(media.type))
      bindString(3, media.title)
      bindLong(4, media.size)
      bindLong(5, media.contentParts)
      bindString(6, media.parentMediaId)
      bindString(7, media.originalPath)
      bindString(8, media.processedPath)
      bindString(9, media.processedPathMid)
      bindString(10, media.processedPathHigh)
      bindString(11, media.processedPathMap?.let { database.MediaAdapter.processedPathMapAdapter.encode(it) })
      bindString(12, media.albumMedia?.let { database.MediaAdapter.albumMediaAdapter.encode(it) })
      bindString(13, media.mp3Path)
      bindString(14, media.streamPath)
      bindString(15, media.encodingMediaId)
      bindString(16, media.transcodingSource)
      bindLong(17, media.contentPartsInMillis)
      bindString(18, media.mp4Path)
      bindString(19, media.mp4PathList?.let { database.MediaAdapter.mp4PathListAdapter.encode(it) })
      bindString(20, media.thumbPath)
      bindString(21, media.hlsPath)
      bindString(22, media.docUrl)
      bindString(23, media.docThumbUrl)
      bindString(24, media.localPath)
      bindString(25, media.htmlsrc)
      bindString(26, media.webUrl)
      bindString(27, media.thumb)
      bindString(28, media.archiveType)
      bindString(29, media.cmi)
      // Stores true as 1 and false as 0. On read, 1 becomes true, any other non-null value becomes
      // false and NULL stays null.
      bindLong(30, media.isScormEngine?.let { if (it) 1L else 0L })
      bindString(31, media.previewUrl)
      bindString(32, media.embedUrl)
      bindString(33, media.voiceOverData?.let { database.MediaAdapter.voiceOverDataAdapter.encode(it) })
      bindString(34, media.vttSubtitlePath)
      bindString(35, media.customSubtitleList?.let { database.MediaAdapter.customSubtitleListAdapter.encode(it) })
      bindString(36, media.transcriptionList?.let { database.MediaAdapter.transcriptionListAdapter.encode(it) })
      bindString(37, media.pptMediaId)
      bindString(38, media.audioMediaId)
      bindString(39, media.mashupMediaId)
      bindString(40, media.screenMediaId)
      bindString(41, media.downloadedUrlPath)
      // Widens the Int to Long for binding; every reader calls toInt() to get the Int back.
      bindLong(42, media.downloadProgress?.toLong())
      bindString(43, media.downloadStatus?.let { database.MediaAdapter.downloadStatusAdapter.encode(it) })
    }
    // The notification uses the same identifier as the statement it follows, and inside a
    // transaction it waits until commit.
    notifyQueries(849919543) {
      // Lists every group whose results can change with Media rows, including mediasByParent
      // because it joins Media. supportedDocument is left out since it reads only
      // SupportedDocument.
      database.assetsQueries.mediaByIds +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.mediaQueries.mediaWithDownloadUrlPath +
          database.mediaQueries.medias +
          database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.searchAssets +
          database.reviewerEntitySearchQueries.reviewerEntitySearch +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.mediaQueries.mediasByParent +
          database.reviewerDashboardQueries.closedMissionSession +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Upserts one SupportedDocument row with all eight columns. A null type or mediaType is stored
   * as NULL without calling its adapter.
   */
  public override fun insert(document: SupportedDocument): Unit {
    driver.execute(-1652734547,
        """INSERT OR REPLACE INTO SupportedDocument VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
      bindString(1, document.id)
      bindString(2, document.type?.let { database.SupportedDocumentAdapter.typeAdapter.encode(it) })
      bindString(3, document.title)
      bindString(4, document.mediaId)
      bindString(5, document.mediaType?.let { database.SupportedDocumentAdapter.mediaTypeAdapter.encode(it) })
      bindString(6, document.parentId)
      bindString(7, document.secondaryParentId)
      bindString(8, document.text)
    }
    // Notifies supportedDocument and mediasByParent, which both read this table, plus the other
    // listed groups. It does not notify medias or mediaWithDownloadUrlPath, which read only Media.
    notifyQueries(-1652734547) {
      database.assetsQueries.mediaByIds +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.searchAssets +
          database.reviewerEntitySearchQueries.reviewerEntitySearch +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.mediaQueries.mediasByParent +
          database.reviewerModuleDetailsQueries.lernerSubmissions +
          database.reviewerDashboardQueries.closedMissionSession +
          database.mediaQueries.supportedDocument +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Removes the links between one parent and the given media ids; the Media rows themselves are
   * left in place.
   */
  public override fun delete(parentId: String, mediaId: Collection<String>): Unit {
    // createArguments builds one placeholder per id, so three ids give (?,?,?). An empty
    // collection gives (), which SQLite accepts and which matches no row.
    val mediaIdIndexes = createArguments(count = mediaId.size)
    // The identifier is null because the SQL text changes with the number of ids, so it cannot be
    // cached as one prepared statement. The parameter count is the parentId plus one per media id.
    driver.execute(null, """DELETE FROM SupportedDocument WHERE parentId = ? AND mediaId IN $mediaIdIndexes""",
        1 + mediaId.size) {
      // parentId takes slot 1, so the media ids start at slot 2. For example, parent p with ids
      // [a, b] binds 1=p, 2=a, 3=b.
      bindString(1, parentId)
      mediaId.forEachIndexed { index, mediaId_ ->
        bindString(index + 2, mediaId_)
      }
    }
    // The notification still uses a fixed identifier even though the statement has none.
    notifyQueries(-1804400481) {
      database.assetsQueries.mediaByIds +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.searchAssets +
          database.reviewerEntitySearchQueries.reviewerEntitySearch +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.mediaQueries.mediasByParent +
          database.reviewerModuleDetailsQueries.lernerSubmissions +
          database.reviewerDashboardQueries.closedMissionSession +
          database.mediaQueries.supportedDocument +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Deletes SupportedDocument rows by their own id, not by mediaId; ids with no matching row are
   * ignored.
   */
  public override fun deleteById(id: Collection<String>): Unit {
    val idIndexes = createArguments(count = id.size)
    // Fills slots 1 to n, turning the 0-based forEachIndexed index into index + 1.
    driver.execute(null, """DELETE FROM SupportedDocument WHERE id IN $idIndexes""", id.size) {
      id.forEachIndexed { index, id_ ->
        bindString(index + 1, id_)
      }
    }
    notifyQueries(-1668321007) {
      database.assetsQueries.mediaByIds +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.searchAssets +
          database.reviewerEntitySearchQueries.reviewerEntitySearch +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.mediaQueries.mediasByParent +
          database.reviewerModuleDetailsQueries.lernerSubmissions +
          database.reviewerDashboardQueries.closedMissionSession +
          database.mediaQueries.supportedDocument +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Deletes every SupportedDocument row that belongs to any of the given parents in a single
   * statement, binding each parent id at index + 1.
   */
  public override fun deleteByParentIdBulk(parentId: Collection<String>): Unit {
    val parentIdIndexes = createArguments(count = parentId.size)
    driver.execute(null, """DELETE FROM SupportedDocument WHERE parentId IN $parentIdIndexes""",
        parentId.size) {
      parentId.forEachIndexed { index, parentId_ ->
        bindString(index + 1, parentId_)
      }
    }
    notifyQueries(672039565) {
      database.assetsQueries.mediaByIds +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.searchAssets +
          database.reviewerEntitySearchQueries.reviewerEntitySearch +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.mediaQueries.mediasByParent +
          database.reviewerModuleDetailsQueries.lernerSubmissions +
          database.reviewerDashboardQueries.closedMissionSession +
          database.mediaQueries.supportedDocument +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Sets downloadedUrlPath to NULL for the given Media ids, which drops those rows out of
   * mediaWithDownloadUrlPath. size, downloadProgress and downloadStatus are left as they are.
   */
  public override fun deleteDownloadedUrlPathById(id: Collection<String>): Unit {
    val idIndexes = createArguments(count = id.size)
    driver.execute(null,
        """
    |UPDATE Media
    |SET downloadedUrlPath = NULL
    |WHERE id IN $idIndexes
    """.trimMargin(), id.size) {
      id.forEachIndexed { index, id_ ->
        bindString(index + 1, id_)
      }
    }
    // Uses the same Media-side notification set as insertMedia, since only Media changes here.
    notifyQueries(-1615971552) {
      database.assetsQueries.mediaByIds +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.mediaQueries.mediaWithDownloadUrlPath +
          database.mediaQueries.medias +
          database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.searchAssets +
          database.reviewerEntitySearchQueries.reviewerEntitySearch +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.mediaQueries.mediasByParent +
          database.reviewerDashboardQueries.closedMissionSession +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Updates the download fields of every listed Media row. Each null argument leaves its column
   * unchanged through IFNULL(?, column), so a column cannot be cleared here;
   * deleteDownloadedUrlPathById clears the path. For example, (null, 500, null, null, [a]) sets
   * only the size of row a to 500.
   */
  public override fun updateDownloadedData(
    downloadedUrlPath: String?,
    size: Long?,
    downloadProgress: Long?,
    downloadStatus: String?,
    id: Collection<String>,
  ): Unit {
    val idIndexes = createArguments(count = id.size)
    // The identifier is null because the IN list length varies. The four value parameters come
    // first, giving 4 + id.size slots in all.
    driver.execute(null,
        """
    |UPDATE Media SET
    |downloadedUrlPath = IFNULL(?, downloadedUrlPath),
    |size = IFNULL(?, size),
    |downloadProgress =IFNULL(?, downloadProgress),
    |downloadStatus = IFNULL(?, downloadStatus)
    |WHERE id IN $idIndexes
    """.trimMargin(), 4 + id.size) {
      // downloadStatus is bound as the raw String, not through downloadStatusAdapter, so callers
      // must pass the adapter's encoded form. Only then do reads decode it the same way as a value
      // written by insertMedia. downloadProgress arrives as a Long here, while the readers narrow
      // it back with toInt().
      bindString(1, downloadedUrlPath)
      bindLong(2, size)
      bindLong(3, downloadProgress)
      bindString(4, downloadStatus)
      // The ids go after the four values, starting at slot 5, so ids [a, b] bind 5=a and 6=b.
      id.forEachIndexed { index, id_ ->
        bindString(index + 5, id_)
      }
    }
    // Uses the same notification set as the other Media writes.
    notifyQueries(-753073010) {
      database.assetsQueries.mediaByIds +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.mediaQueries.mediaWithDownloadUrlPath +
          database.mediaQueries.medias +
          database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.searchAssets +
          database.reviewerEntitySearchQueries.reviewerEntitySearch +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.mediaQueries.mediasByParent +
          database.reviewerDashboardQueries.closedMissionSession +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Sets size for one row. Unlike updateDownloadedData, a null size writes NULL. A null id binds
   * NULL, and id = NULL is never true in SQL, so no row changes.
   */
  public override fun updateSize(size: Long?, id: String?): Unit {
    // The SQL is fixed, so a constant identifier lets the driver reuse the prepared statement.
    driver.execute(566618462, """
    |UPDATE Media
    |SET size = ?
    |WHERE id = ?
    """.trimMargin(), 2) {
      bindLong(1, size)
      bindString(2, id)
    }
    notifyQueries(566618462) {
      database.assetsQueries.mediaByIds +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.mediaQueries.mediaWithDownloadUrlPath +
          database.mediaQueries.medias +
          database.quaranexQueries.offlineHubsReactive +
          database.assetsQueries.searchAssets +
          database.reviewerEntitySearchQueries.reviewerEntitySearch +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.mediaQueries.mediasByParent +
          database.reviewerDashboardQueries.closedMissionSession +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.assetsQueries.assetsForHubIds +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.quaranexQueries.quaraNexAssetDownloadCounts
    }
  }

  /**
   * Query subclass behind medias(...). It keeps the id collection, registers in medias so Media
   * writes can notify it, and rebuilds its SQL each time results are fetched.
   */
  private inner class MediasQuery<out T : Any>(
    public val id: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(medias, mapper) {
    override fun execute(): SqlCursor {
      // Placeholders are made on every execution because their count follows id.size at that
      // moment.
      val idIndexes = createArguments(count = id.size)
      // The identifier is null for the same reason as the IN-list writes; ids bind at index + 1.
      return driver.executeQuery(null, "SELECT * FROM Media WHERE id IN $idIndexes", id.size) {
        id.forEachIndexed { index, id_ ->
          bindString(index + 1, id_)
        }
      }
    }

    /**
     * Names the statement as file:label, for logging and debugging.
     */
    override fun toString(): String = "Media.sq:medias"
  }

  /**
   * Query subclass behind mediasByParent. It registers in mediasByParent, which both Media writes
   * and SupportedDocument writes notify.
   */
  private inner class MediasByParentQuery<out T : Any>(
    public val parentId: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mediasByParent, mapper) {
    override fun execute(): SqlCursor {
      val parentIdIndexes = createArguments(count = parentId.size)
      // The explicit column list, rather than m.*, fixes the positions the mapper reads, with
      // downloadStatus before downloadProgress and sd.parentId last. == is SQLite's equality
      // operator. The INNER JOIN drops any Media row with no link and any link whose mediaId has
      // no Media row.
      return driver.executeQuery(null,
          """
      |SELECT
      |m.id,
      |m.type,
      |m.title,
      |m.size,
      |m.contentParts,
      |m.parentMediaId,
      |m.originalPath,
      |m.processedPath,
      |m.processedPathMid,
      |m.processedPathHigh,
      |m.processedPathMap,
      |m.albumMedia,
      |m.mp3Path,
      |m.streamPath,
      |m.encodingMediaId,
      |m.transcodingSource,
      |m.contentPartsInMillis,
      |m.mp4Path,
      |m.mp4PathList,
      |m.thumbPath,
      |m.hlsPath,
      |m.docUrl,
      |m.docThumbUrl,
      |m.localPath,
      |m.htmlsrc,
      |m.webUrl,
      |m.thumb,
      |m.archiveType,
      |m.cmi,
      |m.isScormEngine,
      |m.previewUrl,
      |m.embedUrl,
      |m.voiceOverData,
      |m.vttSubtitlePath,
      |m.customSubtitleList,
      |m.transcriptionList,
      |m.pptMediaId,
      |m.audioMediaId,
      |m.mashupMediaId,
      |m.screenMediaId,
      |m.downloadedUrlPath,
      |m.downloadStatus,
      |m.downloadProgress,
      |sd.parentId
      |FROM Media m
      |INNER JOIN SupportedDocument sd ON m.id == sd.mediaId
      |WHERE sd.parentId IN $parentIdIndexes
      """.trimMargin(), parentId.size) {
        // Binds each parent id at index + 1, matching the placeholders built just above.
        parentId.forEachIndexed { index, parentId_ ->
          bindString(index + 1, parentId_)
        }
      }
    }

    override fun toString(): String = "Media.sq:mediasByParent"
  }

  /**
   * Query subclass behind supportedDocument. It compares parentId with a single =, so its SQL text
   * never changes.
   */
  private inner class SupportedDocumentQuery<out T : Any>(
    public val parentId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(supportedDocument, mapper) {
    /**
     * A constant identifier lets the driver cache this prepared statement, unlike the IN-list
     * reads, which pass null.
     */
    override fun execute(): SqlCursor =
        driver.executeQuery(792221813, """SELECT * FROM SupportedDocument WHERE parentId = ?""", 1) {
      bindString(1, parentId)
    }

    override fun toString(): String = "Media.sq:supportedDocument"
  }
}
