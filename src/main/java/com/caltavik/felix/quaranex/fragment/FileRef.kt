/*
 * Immutable value types describe a stored file: its id, its name and an optional Media record
 * whose __typename sits beside six nullable per-kind records for audio, video, document, image,
 * link and document page. The per-kind records share id, mediaType, status, size and thumb fields,
 * and each adds its own length, page count, URL or path. Being data classes, they compare by
 * content and offer copy().
 */
package com.caltavik.felix.quaranex.fragment

import com.caltavik.felix.quaranex.type.MediaStatus
import com.caltavik.felix.quaranex.type.MediaType

data class FileRef(
    val id: String,
    val name: String,
    val media: Media?
) {
    /**
     * Nothing here ties __typename to which variant fields are non-null, so code reading Media
     * must null-check each one.
     */
    data class Media(
        val __typename: String,
        val onAudioMedia: OnAudioMedia?,
        val onVideoMedia: OnVideoMedia?,
        val onDocMedia: OnDocMedia?,
        val onImageMedia: OnImageMedia?,
        val onLinkMedia: OnLinkMedia?,
        val onDocMediaPage: OnDocMediaPage?
    )

    data class OnAudioMedia(
        val id: String,
        val mediaType: MediaType,
        val status: MediaStatus,
        val audioLength: Int,
        val processedUrl: Any?,
        val size: Int,
        val thumb: Any?
    )

    data class OnVideoMedia(
        val id: String,
        val mediaType: MediaType,
        val status: MediaStatus,
        val processedUrl: Any?,
        val size: Int,
        val thumb: Any?,
        val videoLength: Int
    )

    data class OnDocMedia(
        val id: String,
        val mediaType: MediaType,
        val status: MediaStatus,
        val processedUrl: Any?,
        val size: Int,
        val thumb: Any?,
        val totalPages: Int
    )

    data class OnImageMedia(
        val id: String,
        val mediaType: MediaType,
        val status: MediaStatus,
        val processedUrl: Any?,
        val size: Int,
        val thumb: Any?
    )

    /**
     * Unlike the other kinds, a link carries a non-null url and has no processedUrl.
     */
    data class OnLinkMedia(
        val id: String,
        val mediaType: MediaType,
        val status: MediaStatus,
        val url: Any,
        val size: Int,
        val thumb: Any?
    )

    data class OnDocMediaPage(
        val id: String,
        val mediaType: MediaType,
        val status: MediaStatus,
        val originalPath: String,
        val processedUrl: Any?,
        val size: Int,
        val thumb: Any?
    )
}
