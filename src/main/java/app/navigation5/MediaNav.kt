/*
 * Describes navigation events for the media viewer, each passing an event name to NavigationEvent.
 * The two list-based events turn their fields into a Bundle under the same "SupportedDocument"
 * keys. VIEW_MEDIAS writes six keys, while DocumentMedias writes only the list and position, so
 * the other keys are absent from its bundle.
 */
package app.navigation5

import android.os.Bundle
import androidx.core.os.bundleOf
import app.util.toArrayList
import com.caltavik.android.vos.BaseSupportedDocumentVo

sealed class MediaNav(screenTo: String) : NavigationEvent(screenTo) {
    /**
     * Has no bundle conversion; its event name defaults to "VIEW_ENTITY_MEDIAS" but can be
     * overridden.
     */
    data class VIEW_ENTITY_MEDIAS(
        val welbeTraId: String,
        val downloadAllTypes: Boolean = false,
        val enableDownload: Boolean = false,
        val fromScreen: String,
        val name: String = "VIEW_ENTITY_MEDIAS"
    ) : MediaNav(name)


    data class VIEW_MEDIAS(
        val mediasList: List<BaseSupportedDocumentVo>,
        val position: Int = 0,
        val internalDownload: Boolean = false,
        val enableDownload: Boolean = true,
        val downloadAllTypes:Boolean = false,
        val notificationDeeplink: String? = null,
        val fromScreen: String,
        val name: String = "VIEW_MEDIAS"
    ) : MediaNav(name) {
        /**
         * Stores the list as an ArrayList via toArrayList, and puts notificationDeeplink in the
         * bundle even when null. For example, two documents with all defaults give position 0,
         * enableDownload true and the other flags false.
         */
        fun toBundle(): Bundle {
            return bundleOf(
                "com.caltavik:ARGS:SupportedDocument:LIST" to mediasList.toArrayList(),
                "com.caltavik:ARGS:SupportedDocument:POSITION" to position,
                "com.caltavik:ARGS:SupportedDocument:INTERNAL_DOWNLOAD" to internalDownload,
                "com.caltavik:ARGS:SupportedDocument:ENABLE_DOWNLOAD" to enableDownload,
                "com.caltavik:ARGS:SupportedDocument:DOWNLOAD_ALL_TYPES" to downloadAllTypes,
                "com.caltavik:ARGS:SupportedDocument:NOTIFICATION_DEEPLINK" to notificationDeeplink
            )
        }
    }

    /**
     * Opens documents in the media viewer; the arguments use the VIEW_MEDIAS keys.
     */
    data class DocumentMedias(
        val mediaList: List<BaseSupportedDocumentVo>,
        val selectedItem: Int = 0,
        val addPdfViewerToolbar: Boolean = false,
        val isAttachedMedia: Boolean = false,
        val enableScrubber: Boolean = true,
        val pageName: String = ""
    ) : MediaNav("DocumentMedias") {
        /** The documents of a content ([contentId]) opened from the page [sourcePageName]. */
        constructor(mediaList: List<BaseSupportedDocumentVo>, selectedItem: Int, addPdfViewerToolbar: Boolean, isAttachedMedia: Boolean,
            contentId: String?, sourcePageName: String) : this(mediaList, selectedItem, addPdfViewerToolbar, isAttachedMedia, pageName = sourcePageName)

        /**
         * Only the list and selectedItem go in, so addPdfViewerToolbar, isAttachedMedia,
         * enableScrubber and pageName are not carried by the bundle.
         */
        fun toBundle(): Bundle {
            return bundleOf(
                "com.caltavik:ARGS:SupportedDocument:LIST" to mediaList.toArrayList(),
                "com.caltavik:ARGS:SupportedDocument:POSITION" to selectedItem
            )
        }
    }
}
