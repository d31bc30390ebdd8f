/*
 * Parcelable data holder for a supporting document or media item that fills the
 * BaseSupportedDocumentVo contract, with its subtype derived from type and mediaType. The
 * factories and the secondary constructor fill the primary constructor; the list extension at the
 * end reorders these items. Only primary-constructor properties are parcelled and used by equals,
 * hashCode and copy. So entityVo, the full-screen flag and the selection flags are lost across a
 * parcel round trip and a copy, and they do not affect equality.
 */
package com.caltavik.android.vos.content.learningobjects

import android.os.Parcelable
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.BaseSupportedDocumentVo
import com.caltavik.android.vos.content.ContentObject.ContentType
import com.caltavik.android.vos.entity.EntityVo
import content.types.isExternalAsset
import content.types.isResponsivePdfViewable
import content.types.isWelbeTra
import kotlinx.parcelize.Parcelize
import app.session.AppSessionStore

@Parcelize
data class SupportedDocumentVo(
    private val id: String,
    val type: Int,
    val title: String?,
    val mediaId: String?,
    val mediaType: Int,
    val text: String? = null,
    val parentId: String? = null
) : BaseSupportedDocumentVo, Parcelable {
    /**
     * The id becomes "" and the type becomes 0. The text gets the title only for TEXT media. Every
     * other mediaType gets "".
     */
    constructor(title: String?, mediaId: String?, mediaType: Int, parentId: String?) : this(
        "",
        0,
        title,
        mediaId,
        mediaType,
        if (mediaType == MediaType.TEXT.id) title else "",
        parentId
    )

    companion object {
        // The label string becomes the id, so every audio made here shares id "Audio". mediaType
        // holds a WelbeTraType id, which getContentSubtype reads back via
        // WelbeTraType.from.
        fun fromAudioId(mediaId: String): SupportedDocumentVo {
            return SupportedDocumentVo("Audio", 101, "", mediaId, WelbeTraType.AUDIO.id, "")
        }

        fun fromImageId(mediaId: String): SupportedDocumentVo {
            return SupportedDocumentVo("Image", 101, "", mediaId, WelbeTraType.IMAGE.id, "")
        }

        fun fromVideoId(mediaId: String): SupportedDocumentVo {
            return SupportedDocumentVo("Video", 101, "", mediaId, WelbeTraType.VIDEO.id, "")
        }

        fun fromEmbedId(mediaId: String): SupportedDocumentVo {
            return SupportedDocumentVo("Embed", 101, "", mediaId, WelbeTraType.EMBED.id, "")
        }
    }

    /**
     * This is a body property, so it is not parcelled and not compared by equals.
     */
    var entityVo: EntityVo? = null

    /**
     * This throws NullPointerException when mediaId is null, which the secondary constructor
     * allows.
     */
    override val contentId: String
        get() = mediaId!!

    /**
     * It starts true and changes only through setAllowFullScreen. It is not parcelled, so it
     * resets to true after unparcelling.
     */
    private var allowFullScreen = true

    fun setAllowFullScreen(allowFullScreen: Boolean) {
        this.allowFullScreen = allowFullScreen
    }

    override fun showFullScreenButton(): Boolean {
        return allowFullScreen
    }

    override fun canSelect(): Boolean {
        return true
    }

    override var inSelectionMode: Boolean = false
    override var isSelected: Boolean = false
    /**
     * A type equal to the HANDOUT id wins over mediaType. Otherwise mediaType is mapped through
     * WelbeTraType.from.
     */
    override val contentSubtype: WelbeTraType get() {
        if (type == WelbeTraType.HANDOUT.id)
            return WelbeTraType.HANDOUT
        return WelbeTraType.from(mediaType)
    }

    override val displayType: WelbeTraType
        get() {
            return contentSubtype
        }

    override val itemId: String get() {
        return id
    }

    override val contentType: ContentType
        get() = ContentType.OTHER

    /**
     * This is true for image, video, audio, PDF, PPT, Word and XLS MediaType ids. It is false for
     * any other id, such as TEXT.
     */
    fun isDownloadable(): Boolean {
        return (
                (
                        mediaType == MediaType.IMAGE.id || mediaType == MediaType.VIDEO.id ||
                                mediaType == MediaType.AUDIO.id
                        ) ||
                        (
                                mediaType == MediaType.DOCUMENT_PDF.id
                        ) ||
                        (
                                mediaType == MediaType.DOCUMENT_PPT.id
                                        || mediaType == MediaType.DOCUMENT_PDF.id
                                        || mediaType == MediaType.DOCUMENT_WORD.id ||
                                        mediaType == MediaType.DOCUMENT_XLS.id
                                )
                )
    }

    /**
     * This forwards to the shared extension and hands it the session store.
     */
    override fun isResponsivePDFEnabled(appSessionStore: AppSessionStore): Boolean {
        return isResponsivePdfViewable(appSessionStore)
    }

    override fun isExternalContent(): Boolean {
        return isExternalAsset()
    }

    override fun isScoringEnabled(): Boolean {
        return false
    }

    override fun canLogContent(): Boolean {
        return isWelbeTra()
    }
}

// Returns a copy of the list with the first text media item moved to the front.
fun List<SupportedDocumentVo>.moveTextMediaToTop(): List<SupportedDocumentVo> {
    // Working on a copy leaves the receiver list unchanged. An empty list, or one with no text
    // item, comes back as an equal copy. For example, [A, T1, B, T2] becomes [T1, A, B, T2]. Only
    // the first text item moves.
    val list = toMutableList()
    val textMedia = list.firstOrNull { it.mediaType == MediaType.TEXT.id }
    if (textMedia != null) {
        list.remove(textMedia)
        list.add(0, textMedia)
    }
    return list
}
