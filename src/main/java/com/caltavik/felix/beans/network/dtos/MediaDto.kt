/*
 * Holds one media item decoded from network JSON with kotlinx.serialization, mostly as nullable
 * paths, URLs, sizes and nested lists or maps. A few properties take snake_case JSON keys through
 * @SerialName, while the rest use the Kotlin property names as keys. The ppt, audio, mashUpObj and
 * screen keys each nest a MediaWrapperDto, so one payload can carry several linked media entries.
 */
package com.caltavik.felix.beans.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id and type have no defaults, so decoding fails if either key is absent. A missing title becomes
 * an empty string, but an explicit JSON null for title stays null. Every other absent field
 * decodes to null.
 */
@Serializable
data class MediaDto(
    val id: String,
    val type: Int,
    val title: String? = "",
    val size: Long? = null,
    val contentParts: Long? = null,
    val parentMediaId: String? = null,
    @SerialName("original_path") val originalPath: String? = null,
    @SerialName("processed_path") val processedPath: String? = null,
    @SerialName("processed_path_180_120") val processedPathMid: String? = null,
    @SerialName("processed_path_600_360") val processedPathHigh: String? = null,
    @SerialName("processed_path_map") val processedPathMap: Map<String, String>? = null,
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
    @SerialName("archive_type") val archiveType: String? = null,
    val cmi: String? = null,
    val isScormEngine: Boolean? = null,
    val previewUrl: String? = null,
    val embedUrl: String? = null,
    val voiceOverData: List<VoiceOverDataMapDto>? = null,
    val vttSubtitlePath: String? = null,
    val customSubtitleList: List<SubtitleDto>? = null,
    val transcriptionList: List<TranscriptionDto>? = null,
    val urls: Map<String, String>? = null,
    @SerialName("ppt") val pptMedia: MediaWrapperDto? = null,
    @SerialName("audio") val audioMedia: MediaWrapperDto? = null,
    @SerialName("mashUpObj") val mashUpMedia: MediaWrapperDto? = null,
    val screen: MediaWrapperDto? = null
)
