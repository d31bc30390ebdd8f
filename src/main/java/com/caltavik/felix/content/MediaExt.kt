/*
 * Resolves a media item's linked sub-media by id, each lookup through a new repository, then
 * builds on these to collect them, pick a thumbnail and reorder lists.
 */
package com.caltavik.felix.content

import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import com.caltavik.felix.database.media.Media

fun Media.getAudioMedia(): Media? {
    return audioMediaId?.let {
        MediaRepository().getMedia(it)
    }
}

fun Media.getMashupMediaMedia(): Media? {
    return mashupMediaId?.let {
        MediaRepository().getMedia(it)
    }
}

fun Media.getPPTMedia(): Media? {
    return pptMediaId?.let {
        MediaRepository().getMedia(it)
    }
}

fun Media.getScreenMedia(): Media? {
    return screenMediaId?.let {
        MediaRepository().getMedia(it)
    }
}

/**
 * Adds linked media in a fixed order (mashup, PPT, screen, audio), skipping any whose id or lookup
 * is null.
 */
fun Media.getSubMedias(): List<Media> {
    val mutableList = mutableListOf<Media>()
    this.getMashupMediaMedia()?.let {
        mutableList.add(it)
    }
    this.getPPTMedia()?.let {
        mutableList.add(it)
    }
    this.getScreenMedia()?.let {
        mutableList.add(it)
    }
    this.getAudioMedia()?.let {
        mutableList.add(it)
    }
    return mutableList
}


/**
 * Images use their processed path; others take the first non-null of the mashup, PPT and screen
 * thumbnails, then thumbPath, thumb and docThumbUrl.
 */
fun Media.getThumbPath(): String? {
    return if (type == MediaType.IMAGE) {
        processedPath
    } else
        this.getMashupMediaMedia()?.thumbPath
            ?: this.getPPTMedia()?.thumbPath
            ?: this.getScreenMedia()?.thumbPath
            ?: thumbPath
            ?: thumb
            ?: docThumbUrl
}



/**
 * Only the first text item moves to index 0, so [A, T1, B, T2] becomes [T1, A, B, T2]; a null list
 * returns null.
 */
fun List<Media>?.moveTextMediaToTop(): List<Media>? {
    val mediaList = this?.toMutableList()
    val textMedia = this?.firstOrNull {
        it.type == MediaType.TEXT
    }
    if (textMedia != null) {
        mediaList?.remove(textMedia)
        mediaList?.add(0, textMedia)
    }
    return mediaList
}
