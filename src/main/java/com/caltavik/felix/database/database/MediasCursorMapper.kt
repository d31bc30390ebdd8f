/*
 * Turns one row of the plain media query into a value of the caller's type T. invoke reads columns
 * 0 to 42 by position, runs structured columns through the decoders on impl.database.MediaAdapter
 * and passes the results, in column order, to the mapper lambda. MediasMapper has the matching
 * signature and produces Media. Unlike the by-parent cursor mapper, this one reads no parentId_
 * column, and duration_speed_1 comes before downloadStatus, so positions 41 and 42 are swapped
 * relative to that class.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap
import com.squareup.sqldelight.db.SqlCursor

/**
 * The mapper's parameter order is the column order of the row. The first parameter is named id_,
 * and the list ends with duration_speed_1 then downloadStatus, which fixes what positions 41 and
 * 42 of the query must hold.
 */
internal class MediasCursorMapper<T : Any>(
  private val mapper: (
    id_: String,
    MediaType,
    title: String,
    size: Long?,
    recordTime: Long?,
    userId: String?,
    content: String?,
    sourceAccountId: String?,
    sourceCompanyId: String?,
    sourceUserId: String?,
    processedPathMap: Map<String, String>?,
    albumMedia: List<String>?,
    aspectRatio: String?,
    continueTime: String?,
    formattedSize: String?,
    thumbnail: String?,
    duration: Long?,
    downloadUrl: String?,
    mp4PathList: List<String>?,
    encryptKey: String?,
    audioContentUrl: String?,
    subtitleUrl: String?,
    thumbnailUri: String?,
    cloudDownloadUrl: String?,
    physicalPath: String?,
    bookmarks: String?,
    notes: String?,
    contentType: String?,
    previewUrl: String?,
    isPreviewEnabled: Boolean?,
    categoryUri: String?,
    dashEncryptKey: String?,
    voiceOverData: List<VoiceOverDataMap>?,
    refCompanyId: String?,
    customSubtitle: List<Subtitle>?,
    transcriptions: List<Transcription>?,
    topic: String?,
    videoOverviewContent: String?,
    videoOverviewContentAudio: String?,
    videoOverviewTitle: String?,
    videoOverviewId: String?,
    duration_speed_1: Int?,
    downloadStatus: MediaDownloadStatus?,
  ) -> T,
  private val impl: MediaQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * A null in column 0, 1 or 2 (id_, type, title) makes !! throw NullPointerException, so a query
   * feeding this mapper must never return such rows. Adapter-backed columns such as 10, 11, 18 and
   * 32 skip decoding when NULL and pass null. Column 29 becomes true only for 1 and false for any
   * other number. Column 41 is narrowed to Int with toInt(), so a stored 4294967298 reaches the
   * mapper as 2.
   */
  public override operator fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)!!,
        impl.database.MediaAdapter.typeAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)!!,
        cursor.getLong(3),
        cursor.getLong(4),
        cursor.getString(5),
        cursor.getString(6),
        cursor.getString(7),
        cursor.getString(8),
        cursor.getString(9),
        cursor.getString(10)?.let { impl.database.MediaAdapter.processedPathMapAdapter.decode(it)},
        cursor.getString(11)?.let { impl.database.MediaAdapter.albumMediaAdapter.decode(it)},
        cursor.getString(12),
        cursor.getString(13),
        cursor.getString(14),
        cursor.getString(15),
        cursor.getLong(16),
        cursor.getString(17),
        cursor.getString(18)?.let { impl.database.MediaAdapter.mp4PathListAdapter.decode(it)},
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
        // booleans are stored as 1L / 0L
        cursor.getLong(29)?.let { it == 1L},
        cursor.getString(30),
        cursor.getString(31),
        cursor.getString(32)?.let { impl.database.MediaAdapter.voiceOverDataAdapter.decode(it)},
        cursor.getString(33),
        cursor.getString(34)?.let { impl.database.MediaAdapter.customSubtitleListAdapter.decode(it)},
        cursor.getString(35)?.let { impl.database.MediaAdapter.transcriptionListAdapter.decode(it)},
        cursor.getString(36),
        cursor.getString(37),
        cursor.getString(38),
        cursor.getString(39),
        cursor.getString(40),
        cursor.getLong(41)?.toInt(),
        cursor.getString(42)?.let { impl.database.MediaAdapter.downloadStatusAdapter.decode(it)}
  )
}
