/*
 * Turns one row of the by-parent media query into a value of the caller's type T. invoke reads 44
 * columns by position only. It decodes the stored text of structured columns through the adapters
 * on impl.database.MediaAdapter and passes every value, in column order, to the mapper lambda
 * given at construction. MediasByParentMapper has exactly this parameter list, so passing it as
 * mapper yields MediasByParent objects. Column positions here must stay in step with the SELECT
 * order of the query that owns the cursor.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap
import com.squareup.sqldelight.db.SqlCursor

/**
 * Mapper parameters arrive in the same order as cursor columns 0 to 43. The last three are
 * downloadStatus, duration_speed_1 and parentId_. MediasCursorMapper ends with duration_speed_1
 * then downloadStatus and has no parentId_, so the two lambda types are not interchangeable.
 */
internal class MediasByParentCursorMapper<T : Any>(
  private val mapper: (
    id: String,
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
    downloadStatus: MediaDownloadStatus?,
    duration_speed_1: Int?,
    parentId_: String,
  ) -> T,
  private val impl: MediaQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * Columns 0, 1, 2 and 43 are asserted with !!, so a null id, type, title or parentId_ throws
   * NullPointerException instead of producing a row. Each adapter-decoded column is wrapped in
   * ?.let, so SQL NULL becomes a null argument and the adapter is never called on it. Column 29
   * maps 1 to true, any other number to false and NULL to null. Column 42 is narrowed with
   * toInt(), which keeps only the low 32 bits, so 4294967297 becomes 1.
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
        cursor.getString(41)?.let { impl.database.MediaAdapter.downloadStatusAdapter.decode(it)},
        cursor.getLong(42)?.toInt(),
        cursor.getString(43)!!
  )
}
