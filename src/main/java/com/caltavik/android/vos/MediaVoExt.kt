/*
 * Extension functions that turn a Media bean into the view object for each media kind: audio,
 * document, embedded content, image and video. Each copies id, type, title, size and part count,
 * with a null size or count becoming 0. Each then fills its kind-specific paths and passes null, 0
 * or an empty play sequence for fields the bean does not supply.
 */
package com.caltavik.android.vos

import com.caltavik.android.database.entities.content.CustomSubtitle
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.content.media.AudioVo
import com.caltavik.android.vos.content.media.DocVo
import com.caltavik.android.vos.content.media.EmbeddedContentVo
import com.caltavik.android.vos.content.media.ImageDetailVo
import com.caltavik.android.vos.content.media.VideoVo
import com.caltavik.felix.beans.media.Media

fun Media.getAudioVo() = AudioVo(
            id,
            MediaType.fromSafe(type.id),
            title,
            size ?: 0,
            contentParts?.toInt() ?: 0,
            mp3Path,
            contentPartsInMillis?.toInt() ?: 0,
            playSequence =  listOf(),
            0,
            null,
            localPath = downloadedUrlPath,
            null
        )

fun Media.getDocVo() = DocVo(
    id,
    MediaType.fromSafe(type.id),
    title,
    size ?: 0,
    contentParts?.toInt() ?: 0,
    maxScore = null,
    docUrl,
    docThumbUrl,
    null,
    null,
    localPath = downloadedUrlPath,
    null,
    null,
    null,
    null,
    null
)

fun Media.getEmbeddedContentVo() = EmbeddedContentVo(
    id,
    MediaType.fromSafe(type.id),
    title,
    size ?: 0,
    contentParts?.toInt() ?: 0,
    htmlsrc,
    thumb,
    webUrl
)

/**
 * Uses the downloaded local path when it has text, otherwise processedPath, so an empty downloaded
 * path is treated as missing.
 */
fun Media.getImageDetailVo() = ImageDetailVo(
    id,
    MediaType.fromSafe(type.id),
    title,
    size ?: 0,
    contentParts?.toInt() ?: 0,
    if(downloadedUrlPath.isNullOrEmpty()) processedPath else downloadedUrlPath,
    null
)

/**
 * Unlike the image mapping, originalPath falls back to processedPath only when null, so an empty
 * originalPath is kept.
 */
fun Media.getVideoVo() = VideoVo(
    id,
    MediaType.fromSafe(type.id),
    title,
    size ?: 0,
    contentParts?.toInt() ?: 0,
    mp4Path,
    originalPath?:processedPath,
    mp4PathList,
    thumbPath,
    streamPath,
    hlsPath,
    contentPartsInMillis?.toInt() ?: 0,
    playSequence =  listOf(),
    0,
    null,
    localPath = downloadedUrlPath,
    null,
    vttSubtitlePath = vttSubtitlePath,
    customSubtitleList = customSubtitleList.let {
        // Copies each subtitle's path and language into a new CustomSubtitle entity, and a null
        // list stays null.
        it?.map {  customSubtitle-> CustomSubtitle(path = customSubtitle.path, language = customSubtitle.language)}
    }
)
