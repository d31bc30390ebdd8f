/*
 * Writes the fields of a Media into the 43 parameters of an insert statement, in the same field
 * order that MediaWithDownloadUrlPathLambda decodes from cursor indices 0 to 42, so parameter n
 * lines up with column n-1. Plain strings and longs are bound directly. Structured fields such as
 * the path map, album list, mp4 list, voice-over data, subtitles, transcriptions and download
 * status are first encoded to strings by the adapters in impl.database.MediaAdapter, and a null
 * field bypasses its adapter and binds null. Reordering any line shifts values into the wrong
 * columns.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.media.Media
import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import kotlin.jvm.internal.Lambda

internal class InsertMediaLambda(private val media: Media, private val impl: MediaQueriesImpl) :
    Function1<SqlBinder, Unit>, Lambda<Unit>(1) {
  override fun invoke(binder: SqlBinder) {
    binder.bindString(1, media.id)
    // Type is encoded without a null check, unlike every other adapted field below.
    binder.bindString(2, impl.database.MediaAdapter.typeAdapter.encode(media.type))
    binder.bindString(3, media.title)
    binder.bindLong(4, media.size)
    binder.bindLong(5, media.contentParts)
    binder.bindString(6, media.parentMediaId)
    binder.bindString(7, media.originalPath)
    binder.bindString(8, media.processedPath)
    binder.bindString(9, media.processedPathMid)
    binder.bindString(10, media.processedPathHigh)
    binder.bindString(11, media.processedPathMap?.let(impl.database.MediaAdapter.processedPathMapAdapter::encode))
    binder.bindString(12, media.albumMedia?.let(impl.database.MediaAdapter.albumMediaAdapter::encode))
    binder.bindString(13, media.mp3Path)
    binder.bindString(14, media.streamPath)
    binder.bindString(15, media.encodingMediaId)
    binder.bindString(16, media.transcodingSource)
    binder.bindLong(17, media.contentPartsInMillis)
    binder.bindString(18, media.mp4Path)
    binder.bindString(19, media.mp4PathList?.let(impl.database.MediaAdapter.mp4PathListAdapter::encode))
    binder.bindString(20, media.thumbPath)
    binder.bindString(21, media.hlsPath)
    binder.bindString(22, media.docUrl)
    binder.bindString(23, media.docThumbUrl)
    binder.bindString(24, media.localPath)
    binder.bindString(25, media.htmlsrc)
    binder.bindString(26, media.webUrl)
    binder.bindString(27, media.thumb)
    binder.bindString(28, media.archiveType)
    binder.bindString(29, media.cmi)
    // The Boolean is stored as a long: true binds 1, false binds 0 and null stays null; the reader
    // maps it back with it == 1L.
    binder.bindLong(30, media.isScormEngine?.let { if (it) 1L else 0L })
    binder.bindString(31, media.previewUrl)
    binder.bindString(32, media.embedUrl)
    binder.bindString(33,
        media.voiceOverData?.let(impl.database.MediaAdapter.voiceOverDataAdapter::encode))
    binder.bindString(34, media.vttSubtitlePath)
    binder.bindString(35,
        media.customSubtitleList?.let(impl.database.MediaAdapter.customSubtitleListAdapter::encode))
    binder.bindString(36,
        media.transcriptionList?.let(impl.database.MediaAdapter.transcriptionListAdapter::encode))
    binder.bindString(37, media.pptMediaId)
    binder.bindString(38, media.audioMediaId)
    binder.bindString(39, media.mashupMediaId)
    binder.bindString(40, media.screenMediaId)
    binder.bindString(41, media.downloadedUrlPath)
    // The progress is widened to a Long for binding, so 75 binds as 75L; the reader narrows it
    // back with toInt().
    binder.bindLong(42, media.downloadProgress?.toLong())
    binder.bindString(43,
        media.downloadStatus?.let(impl.database.MediaAdapter.downloadStatusAdapter::encode))
  }
}
