/*
 * Rebuilds a MediaWithDownloadUrlPath from 43 loose column values. A row reader reaches the vararg
 * invoke through FunctionN, and that invoke checks the argument count, casts each slot to its
 * expected type, then forwards to the typed invoke. The typed invoke calls the constructor with
 * the same positional order, and the Lambda arity of 43 declares that count.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap
import com.caltavik.felix.database.media.MediaWithDownloadUrlPath
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

/**
 * As an object it is a single stateless instance shared by every row it maps.
 */
internal object MediaWithDownloadUrlPathMapper : Lambda<Any>(43), FunctionN<Any> {
  /**
   * The parameters mirror the MediaWithDownloadUrlPath constructor one to one, so adding a column
   * means changing this list, the casts in the vararg invoke and the cursor reader together.
   */
  fun invoke(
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
    downloadStatus: MediaDownloadStatus?,
  ): MediaWithDownloadUrlPath = MediaWithDownloadUrlPath(id, type, title, size, contentParts,
      parentMediaId, originalPath, processedPath, processedPathMid, processedPathHigh,
      processedPathMap, albumMedia, mp3Path, streamPath, encodingMediaId, transcodingSource,
      contentPartsInMillis, mp4Path, mp4PathList, thumbPath, hlsPath, docUrl, docThumbUrl, localPath,
      htmlsrc, webUrl, thumb, archiveType, cmi, isScormEngine, previewUrl, embedUrl, voiceOverData,
      vttSubtitlePath, customSubtitleList, transcriptionList, pptMediaId, audioMediaId, mashupMediaId,
      screenMediaId, downloadedUrlPath, downloadProgress, downloadStatus)

  // Unpacks the 43 column values and forwards them to the typed invoke above
  override fun invoke(vararg p1: Any?): Any {
    // A wrong count fails here instead of with an index or cast error partway through; for
    // example, 42 values throw IllegalArgumentException.
    if (p1.size != 43) throw IllegalArgumentException("Expected 43 arguments")
    // Each unchecked cast relies on the caller's slot order. A value of the wrong type throws
    // ClassCastException, and a null in slot 0, 1, 2 or 40 fails its cast to a non-null type.
    return invoke(
        p1[0] as String, 
        p1[1] as MediaType, 
        p1[2] as String, 
        p1[3] as Long?, 
        p1[4] as Long?, 
        p1[5] as String?, 
        p1[6] as String?, 
        p1[7] as String?, 
        p1[8] as String?, 
        p1[9] as String?, 
        p1[10] as Map<String, String>?, 
        p1[11] as List<String>?, 
        p1[12] as String?, 
        p1[13] as String?, 
        p1[14] as String?, 
        p1[15] as String?, 
        p1[16] as Long?, 
        p1[17] as String?, 
        p1[18] as List<String>?, 
        p1[19] as String?, 
        p1[20] as String?, 
        p1[21] as String?, 
        p1[22] as String?, 
        p1[23] as String?, 
        p1[24] as String?, 
        p1[25] as String?, 
        p1[26] as String?, 
        p1[27] as String?, 
        p1[28] as String?, 
        p1[29] as Boolean?, 
        p1[30] as String?, 
        p1[31] as String?, 
        p1[32] as List<VoiceOverDataMap>?, 
        p1[33] as String?, 
        p1[34] as List<Subtitle>?, 
        p1[35] as List<Transcription>?, 
        p1[36] as String?, 
        p1[37] as String?, 
        p1[38] as String?, 
        p1[39] as String?, 
        p1[40] as String, 
        p1[41] as Int?, 
        p1[42] as MediaDownloadStatus?)
  }
}
