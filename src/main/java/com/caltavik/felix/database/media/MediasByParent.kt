package com.caltavik.felix.database.media

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap

/**
 * A result row of the mediasByParent query: the Media columns and the parent id of the document link that matched.
 */
data class MediasByParent(
    val id: String,
    val type: MediaType,
    val title: String,
    val size: Long?,
    val contentParts: Long?,
    val parentMediaId: String?,
    val originalPath: String?,
    val processedPath: String?,
    val processedPathMid: String?,
    val processedPathHigh: String?,
    val processedPathMap: Map<String, String>?,
    val albumMedia: List<String>?,
    val mp3Path: String?,
    val streamPath: String?,
    val encodingMediaId: String?,
    val transcodingSource: String?,
    val contentPartsInMillis: Long?,
    val mp4Path: String?,
    val mp4PathList: List<String>?,
    val thumbPath: String?,
    val hlsPath: String?,
    val docUrl: String?,
    val docThumbUrl: String?,
    val localPath: String?,
    val htmlsrc: String?,
    val webUrl: String?,
    val thumb: String?,
    val archiveType: String?,
    val cmi: String?,
    val isScormEngine: Boolean?,
    val previewUrl: String?,
    val embedUrl: String?,
    val voiceOverData: List<VoiceOverDataMap>?,
    val vttSubtitlePath: String?,
    val customSubtitleList: List<Subtitle>?,
    val transcriptionList: List<Transcription>?,
    val pptMediaId: String?,
    val audioMediaId: String?,
    val mashupMediaId: String?,
    val screenMediaId: String?,
    val downloadedUrlPath: String?,
    val downloadStatus: MediaDownloadStatus?,
    val downloadProgress: Int?,
    val parentId: String
)
