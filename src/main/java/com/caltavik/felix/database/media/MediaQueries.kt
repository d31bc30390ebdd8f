/*
 * Declares the media table's reads, deletes and updates, along with a second row type,
 * SupportedDocument, that links a media to a parent. Media are read by id, by parent id or by
 * having a download URL path, and each read comes as a default-row form or a mapper form that
 * receives every column in order. Download state lives on the media row itself as
 * downloadedUrlPath, downloadProgress and downloadStatus, and it is written through
 * updateDownloadedData and cleared per id. Extending Transacter lets a caller run a bulk insert or
 * delete in one transaction.
 */
package com.caltavik.felix.database.media

import com.caltavik.felix.beans.enums.MediaType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap

public interface MediaQueries : Transacter {
  /**
   * Takes a collection so several media are read in one call; the mapper overload below receives
   * 43 columns per row.
   */
  public fun medias(id: Collection<String>): Query<Media>

  // The row mapper takes more than 22 columns.
  public fun <T : Any> medias(id: Collection<String>, mapper: (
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
  ) -> T): Query<T>

  public fun supportedDocument(parentId: String): Query<SupportedDocument>

  /**
   * Among the linking fields only mediaId and parentId are non-null, so a document row always
   * names its media and parent, while type and mediaType may be null.
   */
  public fun <T : Any> supportedDocument(parentId: String, mapper: (
    id: String,
    type: MediaType?,
    title: String?,
    mediaId: String,
    mediaType: MediaType?,
    parentId: String,
    secondaryParentId: String?,
    text: String?
  ) -> T):
      Query<T>

  /**
   * Rows carry a trailing parentId column, so the mapper takes 44 values. Here downloadStatus
   * comes before downloadProgress, the reverse of medias, so one mapper lambda cannot serve both
   * reads.
   */
  public fun mediasByParent(parentId: Collection<String>): Query<MediasByParent>

  // The row mapper takes more than 22 columns.
  public fun <T : Any> mediasByParent(parentId: Collection<String>, mapper: (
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
      Query<T>

  /**
   * Unlike the other media reads, downloadedUrlPath reaches the mapper as a non-null String, so
   * callers can use it without a null check.
   */
  public fun mediaWithDownloadUrlPath(): Query<MediaWithDownloadUrlPath>

  // The row mapper takes more than 22 columns.
  public fun <T : Any> mediaWithDownloadUrlPath(mapper: (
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
  ) -> T): Query<T>

  /**
   * Scoped by parentId as well as by the media ids, whereas deleteById takes ids alone.
   */
  public fun delete(parentId: String, mediaId: Collection<String>)

  /**
   * One call passes a single set of download values with a collection of ids, so every listed
   * media gets the same path and sizes; values that differ per media need separate calls.
   */
  public fun updateDownloadedData(
    downloadedPath: String?,
    downloadedSize: Long?,
    totalSize: Long?,
    downloadedUrlPath: String?,
    mediaId: Collection<String>,
  )

  public fun deleteById(mediaId: Collection<String>)

  public fun deleteDownloadedUrlPathById(mediaId: Collection<String>)

  public fun insert(SupportedDocument: SupportedDocument)

  public fun deleteByParentIdBulk(parentId: Collection<String>)

  /**
   * Both size and id are nullable here, unlike the other writes, which key on non-null ids.
   */
  public fun updateSize(size: Long?, id: String?)

  public fun insertMedia(Media: Media)
}
