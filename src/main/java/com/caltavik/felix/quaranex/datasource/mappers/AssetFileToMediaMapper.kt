/*
 * Turns a file's media reference into a MediaDto by checking its media variants in a fixed order:
 * audio, video, whole document, document page, image, then link. There are two entry points. The
 * Asset.File version returns null when nothing matches, and getMedia turns its result into a
 * Media. The FetchAssetFilesByIdQuery.File version wraps the same result in Either and puts a
 * NoSuchElementException on the left. Document variants get their type from mediaTypeForDoc, and
 * link variants go to a private helper that fills webUrl, embedUrl and thumbPath from the link's
 * url.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import com.caltavik.felix.quaranex.FetchAssetFilesByIdQuery
import com.caltavik.felix.quaranex.fragment.Asset
import com.caltavik.felix.quaranex.fragment.FileRef
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.Media
import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.format
import com.caltavik.felix.media.toMediaFromFile
import kotlinx.serialization.decodeFromString
import arrow.core.Either
import java.util.NoSuchElementException

/**
 * The safe call passes on a null DTO as a null Media, so no conversion runs when no variant
 * matched.
 */
internal fun Asset.File.getMedia(): Media? {
    val mediaDto = getMediaDto()
    return mediaDto?.toMediaFromFile()
}

/**
 * Variants are tried in this order, and the first non-null one wins. Audio puts its link in
 * mp3Path, video and image put it in processedPath, and documents put it in docUrl.
 */
internal fun Asset.File.getMediaDto(): MediaDto? {
    // A null fileRef skips the whole when block and ends at the final return null.
    this.fileRef?.let { fileRef ->
        when {
            // Each branch's !! re-reads the same chain that its condition has just checked for
            // non-null.
            fileRef.media?.onAudioMedia != null -> {
                val media = fileRef.media!!.onAudioMedia!!
                return media.run {
                    MediaDto(
                        id = id,
                        type = MediaType.AUDIO.id,
                        size = size.toLong(),
                        contentParts = audioLength.toLong(),
                        mp3Path = processedUrl.toString(),
                        title = fileRef.name,
                        thumbPath = thumb.toString(),
                    )
                }
            }

            fileRef.media?.onVideoMedia != null -> {
                val media = fileRef.media!!.onVideoMedia!!
                return media.run {
                    MediaDto(
                        id = id,
                        type = MediaType.VIDEO.id,
                        size = size.toLong(),
                        contentParts = videoLength.toLong(),
                        processedPath = processedUrl.toString(),
                        title = fileRef.name,
                        thumbPath = thumb.toString(),
                    )
                }
            }

            fileRef.media?.onDocMedia != null -> {
                val media = fileRef.media!!.onDocMedia!!

                // For a whole document, contentParts holds the page count.
                return media.run {
                    MediaDto(
                        id = id,
                        type = mediaTypeForDoc(mediaType).id,
                        size = size.toLong(),
                        contentParts = totalPages.toLong(),
                        docUrl = processedUrl.toString(),
                        title = fileRef.name,
                        thumbPath = thumb.toString(),
                    )
                }
            }

            // A single page uses size as its contentParts, as images do.
            fileRef.media?.onDocMediaPage != null -> {
                val media = fileRef.media!!.onDocMediaPage!!
                return media.run {
                    MediaDto(
                        id = id,
                        type = mediaTypeForDoc(mediaType).id,
                        size = size.toLong(),
                        contentParts = size.toLong(),
                        docUrl = processedUrl.toString(),
                        title = fileRef.name,
                        thumbPath = thumb.toString(),
                    )
                }
            }

            fileRef.media?.onImageMedia != null -> {
                val media = fileRef.media!!.onImageMedia!!
                return media.run {
                    MediaDto(
                        id = id,
                        type = MediaType.IMAGE.id,
                        size = size.toLong(),
                        contentParts = size.toLong(),
                        processedPath = processedUrl.toString(),
                        title = fileRef.name,
                        thumbPath = thumb.toString(),
                    )
                }
            }

            fileRef.media?.onLinkMedia != null -> {
                val media = fileRef.media!!.onLinkMedia!!
                return getMediaDto(media.id, fileRef.name, media)
            }
        }
    }
    // Reached when fileRef is null, when media is null, or when every variant property is null.
    return null
}

/**
 * Maps the server's media type to the app's enum, for example DOCUMENT_PDF to DOCUMENT_PDF. Every
 * other value, including non-document types, falls back to TEXT.
 */
private fun mediaTypeForDoc(type: com.caltavik.felix.quaranex.type.MediaType) = when (type) {
    com.caltavik.felix.quaranex.type.MediaType.DOCUMENT_PDF -> MediaType.DOCUMENT_PDF
    com.caltavik.felix.quaranex.type.MediaType.DOCUMENT_XLS -> MediaType.DOCUMENT_XLS
    com.caltavik.felix.quaranex.type.MediaType.DOCUMENT_PPT -> MediaType.DOCUMENT_PPT
    com.caltavik.felix.quaranex.type.MediaType.DOCUMENT_WORD -> MediaType.DOCUMENT_WORD
    else -> {
        MediaType.TEXT
    }
}

/**
 * Uses the same branch order and field mapping as Asset.File.getMediaDto, and passes each match to
 * Either.Right.
 */
@JvmName("getMediaDto")
fun FetchAssetFilesByIdQuery.File.getMediaDto(): Either<NoSuchElementException, MediaDto> {
    // When fileRef is null or no branch matches, control reaches the Left at the end, which holds
    // an exception with no message.
    this.fileRef?.let { fileRef ->
        when {
            fileRef.media?.onAudioMedia != null -> {
                val media = fileRef.media!!.onAudioMedia!!
                return media.run {
                    // This inner media shadows the outer variant, and the constructor arguments
                    // are read from the run receiver, which is that variant.
                    val media = MediaDto(
                        id = id,
                        type = MediaType.AUDIO.id,
                        size = size.toLong(),
                        contentParts = audioLength.toLong(),
                        mp3Path = processedUrl.toString(),
                        title = fileRef.name,
                        thumbPath = thumb.toString(),
                    )
                    Either.Right(media)
                }
            }

            fileRef.media?.onVideoMedia != null -> {
                val media = fileRef.media!!.onVideoMedia!!
                return media.run {
                    val media = MediaDto(
                        id = id,
                        type = MediaType.VIDEO.id,
                        size = size.toLong(),
                        contentParts = videoLength.toLong(),
                        processedPath = processedUrl.toString(),
                        title = fileRef.name,
                        thumbPath = thumb.toString(),
                    )
                    Either.Right(media)
                }
            }

            fileRef.media?.onDocMedia != null -> {
                val media = fileRef.media!!.onDocMedia!!
                return media.run {
                    val media = MediaDto(
                        id = id,
                        type = mediaTypeForDoc(mediaType).id,
                        size = size.toLong(),
                        contentParts = totalPages.toLong(),
                        docUrl = processedUrl.toString(),
                        title = fileRef.name,
                        thumbPath = thumb.toString(),
                    )
                    Either.Right(media)
                }
            }

            fileRef.media?.onDocMediaPage != null -> {
                val media = fileRef.media!!.onDocMediaPage!!
                return media.run {
                    val media = MediaDto(
                        id = id,
                        type = mediaTypeForDoc(mediaType).id,
                        size = size.toLong(),
                        contentParts = size.toLong(),
                        docUrl = processedUrl.toString(),
                        title = fileRef.name,
                        thumbPath = thumb.toString(),
                    )
                    Either.Right(media)
                }
            }

            fileRef.media?.onImageMedia != null -> {
                val media = fileRef.media!!.onImageMedia!!
                return media.run {
                    val media = MediaDto(
                        id = id,
                        type = MediaType.IMAGE.id,
                        size = size.toLong(),
                        contentParts = size.toLong(),
                        processedPath = processedUrl.toString(),
                        title = fileRef.name,
                        thumbPath = thumb.toString(),
                    )
                    Either.Right(media)
                }
            }

            // The elvis binds before !=, so this reads as (onLinkMedia ?: null) != null. It is
            // true only when onLinkMedia is non-null, like the other conditions.
            fileRef.media?.onLinkMedia ?: null != null -> {
                val media = fileRef.media!!.onLinkMedia!!
                // Both entry points pass link media to the same private helper, so they map links
                // the same way.
                val mediaDto = getMediaDto(media.id, fileRef.name, media)
                return Either.Right(mediaDto)
            }
        }
    }
    // Unlike the nullable variant, failure here is a value the caller must unwrap, not a null.
    return Either.Left(NoSuchElementException())
}

/**
 * Builds an EMBED DTO whose webUrl, embedUrl and thumbPath depend on how media.url reads. contentParts is
 * set to size.
 */
private fun getMediaDto(mediaId: String, name: String, media: FileRef.OnLinkMedia): MediaDto {
    // Stays null unless the url decodes as JSON or contains iframe markup.
    var embedUrl: String? = null
    // Keeps the stored thumbnail unless JSON decoding succeeds and replaces it with thumbnail_url.
    var thumbUrl = media.thumb.toString()
    // Holds the url as text for the JSON decode attempt.
    val context = media.url.toString()
    // Exactly one of webUrl and embedUrl ends up set. For YouTube, webUrl holds the embed link and
    // embedUrl stays null.
    val processedUrl = when (media.mediaType) {
        com.caltavik.felix.quaranex.type.MediaType.YOUTUBE -> {
            "//www.youtube.com/embed/${media.url}?wmode=opaque&rel=0"
        }
        else -> {
            // The url may hold JSON with a thumbnail and embed html, raw iframe markup or a plain link
            runCatching {
                // Decoding fails on text that is not JSON or lacks either UrlData field, because
                // neither field has a default. runCatching routes that failure to onFailure, and
                // onSuccess returns null so that webUrl stays empty when the embed html is used.
                format.decodeFromString<UrlData>(context)
            }.fold(
                onSuccess = {
                    thumbUrl = it.thumbnail_url
                    embedUrl = it.html
                    null
                },
                onFailure = {
                    media.url.let { url ->
                        if (url.toString().contains("<iframe")) {
                            // Iframe markup is stored as embedUrl exactly as it came, and webUrl
                            // becomes null.
                            embedUrl = url.toString()
                            null
                        } else {
                            // A url that is neither JSON nor iframe markup becomes webUrl, and
                            // embedUrl stays null.
                            url.toString()
                        }
                    }
                },
            )
        }
    }
    // The type is always EMBED, whatever media.mediaType says, including YouTube.
    return MediaDto(
        id = mediaId,
        type = MediaType.EMBED.id,
        title = name,
        size = media.size.toLong(),
        contentParts = media.size.toLong(),
        thumbPath = thumbUrl,
        embedUrl = embedUrl,
        webUrl = processedUrl,
    )
}
