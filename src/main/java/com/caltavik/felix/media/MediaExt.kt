/*
 * Converts network media records into database rows, app-level media beans and lightweight
 * MediaMeta summaries, and picks the path each media type is played or downloaded from. A MediaDto
 * can carry nested ppt, audio, mash-up and screen media. mapToDBO flattens them into separate
 * rows, and toDBO and toMedia keep only their ids. All four mediaPathForType variants apply the
 * same type-to-path table to different inputs, and getMediaMeta uses the MediaType one to set both
 * url and sourcePath.
 */
package com.caltavik.felix.media

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.MediaMeta
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap
import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.beans.network.dtos.SubtitleDto
import com.caltavik.felix.beans.network.dtos.TranscriptionDto
import com.caltavik.felix.beans.network.dtos.VoiceOverDataMapDto
import com.caltavik.felix.database.media.Media

/**
 * Only these six types are marked downloadable, so images, documents and any other type give false
 * and getMediaMeta turns its download flag off for them.
 */
fun MediaType.allowContentToDownload(): Boolean {
  return when (this) {
    MediaType.VIDEO,
    MediaType.YOUTUBE,
    MediaType.AUDIO,
    MediaType.VOICE_OVER_PPT,
    MediaType.VOICE_OVER_SCREEN,
    MediaType.VIDEO_OVER_SCREEN -> true
    else -> false
  }
}
/**
 * Returns null only when id is null. A null type becomes MediaType.NONE with a null url and
 * sourcePath and downloads disabled. Otherwise url and sourcePath come from the same
 * mediaPathForType call, so they are equal; for VIDEO with processedPathHigh null, both get
 * processedPath.
 */
fun getMediaMeta(id: String?, type: MediaType?, title: String, size: Long, duration: Long, downloadedPath: String? = null, thumbPath: String? = null, downloadedUrlPath: String? = null, downloadProgress: Int? = null, downloadStatus: MediaDownloadStatus? = null, processedPath: String? = null, processedPathHigh: String? = null, docUrl: String? = null, mp3Path: String? = null): MediaMeta? {

  val mType: MediaType = type ?: MediaType.NONE
  val sourcePath : String? = type?.let { it.mediaPathForType(processedPath, processedPathHigh, docUrl, mp3Path) }
  val url : String? = type?.let { it.mediaPathForType(processedPath, processedPathHigh, docUrl, mp3Path) }
  val isDownloadEnabled: Boolean = type?.let { it.allowContentToDownload() } ?: false
  return id?.let {
    MediaMeta(it, mType, title, size, duration, url, sourcePath, downloadedPath, thumbPath, downloadedUrlPath, downloadProgress, downloadStatus, isDownloadEnabled)
  }
}

/**
 * Takes the first non-null of the "pdf" url, processedPath, and then the same lookup on the nested
 * ppt media, recursing until a level has no ppt media.
 */
private fun MediaDto.getProcessedPath(): String? {
  return urls?.get("pdf") ?: processedPath ?: pptMedia?.media?.getProcessedPath()
}

/**
 * Checks the own thumbPath first, then the "thumb" url, then the mash-up media's thumbnail and
 * finally the ppt media's, each of these found recursively.
 */
private fun MediaDto.getProcessedThumbPath(): String? {
  return thumbPath ?: urls?.get("thumb") ?: mashUpMedia?.media?.getProcessedThumbPath() ?: pptMedia?.media?.getProcessedThumbPath()
}

/**
 * Each DTO adds itself and then its ppt, audio, mash-up and screen children, in that order, with
 * absent children skipped. For example, a DTO with only a ppt child adds 2 rows. A child's own
 * nested media are not added as rows, only referenced by id through toDBO.
 */
fun List<MediaDto>.mapToDBO(): List<Media> {
  val localList = ArrayList<Media>()
  this.forEach {
    val mediaList : Array<Media?> = arrayOfNulls<Media>(5)
    mediaList[0] = it.toDBO()
    mediaList[1] = it.pptMedia?.media?.toDBO()
    mediaList[2] = it.audioMedia?.media?.toDBO()
    mediaList[3] = it.mashUpMedia?.media?.toDBO()
    mediaList[4] = it.screen?.media?.toDBO()
    localList.addAll(mediaList.filterNotNull())
  }
  return localList
}

/**
 * Compares the raw type id against each MediaType id, using the same table as
 * MediaType.mediaPathForType. Unmatched ids give null.
 */
fun MediaDto.mediaPathForType(): String? {
  return when {
    type == MediaType.IMAGE.id -> processedPath
    type == MediaType.VOICE_OVER_SCREEN.id || type == MediaType.VIDEO_OVER_SCREEN.id || type == MediaType.VIDEO.id -> processedPathHigh ?: processedPath
    type == MediaType.DOCUMENT_PDF.id ||
    type == MediaType.DOCUMENT_PPT.id ||
    type == MediaType.DOCUMENT_WORD.id ||
    type == MediaType.DOCUMENT_XLS.id ||
    type == MediaType.VOICE_OVER_PPT.id -> docUrl
    type == MediaType.AUDIO.id -> mp3Path
    else -> null
  }
}

/**
 * A null title is stored as "". Processed and thumbnail paths use the fallback lookups above, and
 * nested lists are converted element by element. Child media are kept only as ids, and the last
 * three fields are left null.
 */
fun MediaDto.toDBO(): Media {
  return Media(
    id,
    MediaType.from(type),
    title ?: "",
    size,
    contentParts,
    parentMediaId,
    originalPath,
    getProcessedPath(),
    processedPathMid,
    processedPathHigh,
    processedPathMap,
    albumMedia,
    mp3Path,
    streamPath,
    encodingMediaId,
    transcodingSource,
    contentPartsInMillis,
    mp4Path,
    mp4PathList,
    getProcessedThumbPath(),
    hlsPath,
    docUrl,
    docThumbUrl,
    localPath,
    htmlsrc,
    webUrl,
    thumb,
    archiveType,
    cmi,
    isScormEngine,
    previewUrl,
    embedUrl,
    voiceOverData?.toVopDBOS(),
    vttSubtitlePath,
    customSubtitleList?.toSubtitleDBOS(),
    transcriptionList?.toTranscriptDBOS(),
    pptMedia?.media?.id,
    audioMedia?.media?.id,
    mashUpMedia?.media?.id,
    screen?.media?.id,
    null,
    null,
    null
  )
}

/**
 * Copies each stored column straight into the bean, with the last three fields set to null.
 */
fun Media.toMedia(): com.caltavik.felix.beans.media.Media {
  return com.caltavik.felix.beans.media.Media(
    id,
    type,
    title,
    size,
    contentParts,
    parentMediaId,
    originalPath,
    processedPath,
    processedPathMid,
    processedPathHigh,
    processedPathMap,
    albumMedia,
    mp3Path,
    streamPath,
    encodingMediaId,
    transcodingSource,
    contentPartsInMillis,
    mp4Path,
    mp4PathList,
    thumbPath,
    hlsPath,
    docUrl,
    docThumbUrl,
    localPath,
    htmlsrc,
    webUrl,
    thumb,
    archiveType,
    cmi,
    isScormEngine,
    previewUrl,
    embedUrl,
    voiceOverData,
    vttSubtitlePath,
    customSubtitleList,
    transcriptionList,
    pptMediaId,
    audioMediaId,
    mashupMediaId,
    screenMediaId,
    null,
    null,
    null
  )
}

// Only the fields known for a picked file are set; everything else keeps its default.
fun MediaDto.toMediaFromFile(): com.caltavik.felix.beans.media.Media {
  return com.caltavik.felix.beans.media.Media(
    id = id,
    title = title ?: "",
    type = MediaType.from(type),
    size = size,
    contentParts = contentParts,
    mp3Path = mp3Path,
    thumbPath = thumbPath,
    processedPath = processedPath,
    docUrl = docUrl,
    webUrl = webUrl,
    htmlsrc = htmlsrc
  )
}

  /**
   * size and contentParts default to 0 when null, and contentParts is passed as the duration. The
   * !! throws a NullPointerException when id is null, because getMediaMeta returns null in that
   * case.
   */
  fun MediaDto.toMediaMeta(): MediaMeta {
  return getMediaMeta(
    id,
    MediaType.from(type),
    title ?: "",
    size?.toLong() ?: 0L,
    contentParts?.toLong() ?: 0L,
    hlsPath,
    thumbPath,
    localPath,
    processedPath = processedPath,
    processedPathHigh = processedPathHigh,
    docUrl = docUrl,
    mp3Path = mp3Path
  )!!
}

private fun SubtitleDto.toSubtitleDBO(): Subtitle {
  return Subtitle(path, language)
}

/**
 * A null list stays null and an empty list maps to an empty list. The same holds for the
 * transcription and voice-over converters below.
 */
private fun List<SubtitleDto>?.toSubtitleDBOS(): List<Subtitle>? {
  return this?.map { it.toSubtitleDBO() }
}

private fun TranscriptionDto.toTranscriptDBO(): Transcription {
  return Transcription(path, type)
}

private fun List<TranscriptionDto>?.toTranscriptDBOS(): List<Transcription>? {
  return this?.map { it.toTranscriptDBO() }
}

private fun VoiceOverDataMapDto.toVopDBO(): VoiceOverDataMap {
  return VoiceOverDataMap(position, slideNum)
}

private fun List<VoiceOverDataMapDto>?.toVopDBOS(): List<VoiceOverDataMap>? {
  return this?.map { it.toVopDBO() }
}

/**
 * Applies the same table to a stored row, whose type is already a MediaType.
 */
fun Media.mediaPathForType(): String? {
    return when (type) {
    MediaType.IMAGE -> processedPath
    MediaType.VOICE_OVER_SCREEN, MediaType.VIDEO_OVER_SCREEN, MediaType.VIDEO -> processedPathHigh ?: processedPath
  MediaType.DOCUMENT_PDF, MediaType.DOCUMENT_PPT, MediaType.DOCUMENT_WORD, MediaType.DOCUMENT_XLS, MediaType.VOICE_OVER_PPT -> docUrl
    MediaType.AUDIO -> mp3Path
    else -> null
  }
}

/** The path a beans Media is downloaded from, by the same mapping as mediaPathForType. */
val com.caltavik.felix.beans.media.Media.downloadUrl: String?
    get() = type.mediaPathForType(processedPath, processedPathHigh, docUrl, mp3Path)

/**
 * For example, DOCUMENT_WORD returns docUrl and AUDIO returns mp3Path. Any type not listed, such
 * as NONE, returns null.
 */
fun MediaType.mediaPathForType(processedPath: String?, processedPathHigh: String?, docUrl: String?, mp3Path: String?): String? {
  return when (this) {
    MediaType.IMAGE -> processedPath
    MediaType.VOICE_OVER_SCREEN, MediaType.VIDEO_OVER_SCREEN, MediaType.VIDEO -> processedPathHigh ?: processedPath
    MediaType.DOCUMENT_PDF, MediaType.DOCUMENT_PPT, MediaType.DOCUMENT_WORD, MediaType.DOCUMENT_XLS, MediaType.VOICE_OVER_PPT -> docUrl
    MediaType.AUDIO -> mp3Path
    else -> null
  }
}

/**
 * Builds the bean directly from the DTO with the same fallbacks and conversions as toDBO. Child
 * media again appear only as ids, and the final field is null.
 */
fun MediaDto.toMedia(): com.caltavik.felix.beans.media.Media {
  return com.caltavik.felix.beans.media.Media(
    id, MediaType.from(type),
    title ?: "", size,
    contentParts, parentMediaId,
    originalPath, getProcessedPath(), processedPathMid,
    processedPathHigh,
    processedPathMap, albumMedia, mp3Path,
    streamPath,
    encodingMediaId, transcodingSource,
    contentPartsInMillis,
    mp4Path,
    mp4PathList, getProcessedThumbPath(),
    hlsPath,
    docUrl,
    docThumbUrl, localPath,
    htmlsrc,
    webUrl,
    thumb,
    archiveType,
    cmi,
    isScormEngine,
    previewUrl,
    embedUrl,
    voiceOverData?.toVopDBOS(),
    vttSubtitlePath,
    customSubtitleList?.toSubtitleDBOS(),
    transcriptionList?.toTranscriptDBOS(),
    pptMedia?.media?.id,
    audioMedia?.media?.id,
    mashUpMedia?.media?.id,
    screen?.media?.id,
    null
  )
}
