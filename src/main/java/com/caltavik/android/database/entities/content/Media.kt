/*
 * Defines the Room row for one media item and an extension that reorders a media list so that its
 * first text item comes first. The entity only stores data. moveTextMediaToTop works on a new
 * mutable copy made by toMutableList and returns that copy.
 */
package com.caltavik.android.database.entities.content

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.download.db.DownloadState
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.database.enums.MobileScormMode

/**
 * One media file of the catalog, a row of mt_media: its processed paths and renditions, the
 * local download state and the subtitles, transcriptions and voice-over data that go with it.
 * type holds a MediaType id.
 */
@Entity(tableName = "mt_media")
data class Media(
    @PrimaryKey
    var id: String,
    var type: Int,
    var title: String?,
    var size: Long,
    var contentParts: Int,
    var parentMediaId: String? = null,
    var originalPath: String? = null,
    var processedPath: String? = null,
    var processedPathMid: String? = null,
    var processedPathHigh: String? = null,
    var processedPathMap: Map<String, String>? = null,
    var albumMedia: List<String>? = null,
    var mp3Path: String? = null,
    var streamPath: String? = null,
    var encodingMediaId: String? = null,
    var transcodingSource: String? = null,
    var contentPartsInMillis: Int? = null,
    var mp4Path: String? = null,
    var mp4PathList: List<String>? = null,
    var thumbPath: String? = null,
    var hlsPath: String? = null,
    var docUrl: String? = null,
    var docThumbUrl: String? = null,
    var localPath: String? = null,
    var htmlsrc: String? = null,
    var webUrl: String? = null,
    var thumb: String? = null,
    var archiveType: String? = null,
    var cmi: String? = null,
    var isScormEngine: Boolean? = null,
    var previewUrl: String? = null,
    var embedUrl: String? = null,
    var voiceOverData: List<VoiceOverDataMap>? = null,
    var vttSubtitlePath: String? = null,
    var customSubtitleList: List<CustomSubtitle>? = null,
    var transcriptionList: List<Transcription>? = null,
    var downloadProgress: Int? = null,
    var downloadStatus: DownloadState? = null,
    var mobileScormMode: MobileScormMode? = null,
    var responsivePDFStatus: String? = null,
    var responsivePDFUrl: String? = null,
    var responsivePDFCloudFrontPolicy: String? = null,
    var responsivePDFCloudFrontSignature: String? = null,
    var responsivePDFCloudFrontKey: String? = null
)


/**
 * Moves only the first media whose type equals MediaType.TEXT.id to index 0, and the others keep
 * their order. For example, [video A, text B, text C] becomes [B, A, C]. A null receiver gives
 * null, and a list with no text item comes back as an unchanged copy.
 */
fun List<Media>?.moveTextMediaToTop(): List<Media>? {
    val list = this?.toMutableList()
    val textMedia = this?.firstOrNull { it.type == MediaType.TEXT.id }
    if (textMedia != null) {
        // Removing the item before inserting it keeps it from appearing twice in the result.
        list?.remove(textMedia)
        list?.add(0, textMedia)
    }
    return list
}
