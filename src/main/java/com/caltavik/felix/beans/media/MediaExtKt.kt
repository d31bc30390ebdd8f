/*
 * Resolves a media item's linked sub-media ids into records and derives a thumbnail and a display
 * order from them.
 */
@file:JvmName("MediaExtKt")

package com.caltavik.felix.beans.media

import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import com.caltavik.felix.database.media.Media

/**
 * Each access builds a new repository and runs a fresh lookup; nothing is cached.
 */
val Media.audioMedia: Media?
    get() = audioMediaId?.let { MediaRepository().getMedia(it) }
val Media.mashupMediaMedia: Media?
    get() = mashupMediaId?.let { MediaRepository().getMedia(it) }
val Media.pptMedia: Media?
    get() = pptMediaId?.let { MediaRepository().getMedia(it) }
val Media.screenMedia: Media?
    get() = screenMediaId?.let { MediaRepository().getMedia(it) }

/**
 * Returns a new list on each access in the fixed order mashup, slides, screen, audio, skipping ids
 * that are null or not found.
 */
val Media.subMedias: MutableList<Media>
    get() {
        val subMediaIds = mutableListOf<Media>()
        this.mashupMediaMedia?.let { subMediaIds.add(it) }
        this.pptMedia?.let { subMediaIds.add(it) }
        this.screenMedia?.let { subMediaIds.add(it) }
        this.audioMedia?.let { subMediaIds.add(it) }
        return subMediaIds
    }


fun Media.getThumbPath(): String? {
    // For images the function returns the processed path at once, even when it is null, and no
    // fallback is tried.
    val thumb = if (this.type == MediaType.IMAGE) {
        return this.processedPath
    } else {
        // Otherwise the first non-null value wins; for example, with no mashup but a slides record
        // that has a thumb path, that path is returned.
        this.mashupMediaMedia?.thumbPath
            ?: this.pptMedia?.thumbPath
            ?: this.screenMedia?.thumbPath
            ?: this.thumbPath
            ?: this.thumb
            ?: docThumbUrl
    }
    return thumb
}

/**
 * A null receiver yields null; otherwise a copy is reordered and the input list is left unchanged.
 */
fun List<Media>?.moveTextMediaToTop():List<Media>?{
    val medias = this?.toMutableList()
    // only the first text media is moved
    val textMedia: Media? = this?.firstOrNull { it.type == MediaType.TEXT }

    textMedia?.let {
        medias?.remove(it)
        medias?.add(0,it)
    }
    return medias
}
