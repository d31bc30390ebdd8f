package com.caltavik.felix.beans.media

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType

/**
 * A media as the SDK hands it to the app: the columns of the Media table (database.media.Media),
 * built from that row (toMedia) or from a network MediaDto. Only id, type and title are required.
 */
data class Media(
    val id: String,
    val type: MediaType,
    val title: String,
    val size: Long? = null,
    val contentParts: Long? = null,
    val parentMediaId: String? = null,
    val originalPath: String? = null,
    val processedPath: String? = null,
    val processedPathMid: String? = null,
    val processedPathHigh: String? = null,
    val processedPathMap: Map<String, String>? = null,
    val albumMedia: List<String>? = null,
    val mp3Path: String? = null,
    val streamPath: String? = null,
    val encodingMediaId: String? = null,
    val transcodingSource: String? = null,
    val contentPartsInMillis: Long? = null,
    val mp4Path: String? = null,
    val mp4PathList: List<String>? = null,
    val thumbPath: String? = null,
    val hlsPath: String? = null,
    val docUrl: String? = null,
    val docThumbUrl: String? = null,
    val localPath: String? = null,
    val htmlsrc: String? = null,
    val webUrl: String? = null,
    val thumb: String? = null,
    val archiveType: String? = null,
    val cmi: String? = null,
    val isScormEngine: Boolean? = null,
    val previewUrl: String? = null,
    val embedUrl: String? = null,
    val voiceOverData: List<VoiceOverDataMap>? = null,
    val vttSubtitlePath: String? = null,
    val customSubtitleList: List<Subtitle>? = null,
    val transcriptionList: List<Transcription>? = null,
    val pptMediaId: String? = null,
    val audioMediaId: String? = null,
    val mashupMediaId: String? = null,
    val screenMediaId: String? = null,
    val downloadedUrlPath: String? = null,
    val downloadProgress: Int? = null,
    val downloadStatus: MediaDownloadStatus? = null
)
