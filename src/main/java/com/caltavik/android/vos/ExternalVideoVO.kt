/*
 * Describes an external video by URL as a ContentObject. It reports a fixed content id, the VIDEO
 * subtype and the EXTERNAL_VIDEO content type, and it hands the logging, external-asset,
 * responsive PDF and full-screen checks to extension functions.
 */
package com.caltavik.android.vos

import app.session.AppSessionStore
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject
import content.types.isAlwaysViewable
import content.types.isExternalAsset
import content.types.isResponsivePdfViewable
import content.types.isWelbeTra

data class ExternalVideoVO(
    val url: String,
    val showSettings: Boolean = false,
    private val showExtraControls: Boolean = false,
    private val manageFullScreenInternally: Boolean = false,
    val showFullScreenControl: Boolean = true
) : ContentObject {

    /**
     * The id is the same for every instance; only equals below tells videos apart, by URL and
     * flags.
     */
    override val contentId: String get() = "1"

    override fun canLogContent(): Boolean = isWelbeTra()

    override val contentSubtype: WelbeTraType get() = WelbeTraType.VIDEO

    override val contentType: ContentObject.ContentType get() = ContentObject.ContentType.EXTERNAL_VIDEO

    override fun isExternalContent(): Boolean = isExternalAsset()

    override fun isResponsivePDFEnabled(appSessionStore: AppSessionStore): Boolean =
        isResponsivePdfViewable(appSessionStore)

    override fun showFullScreenButton(): Boolean = isAlwaysViewable()

    override fun isScoringEnabled(): Boolean = false

    /**
     * Compares the URL and all four flags, the same set of constructor properties the data class
     * itself covers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalVideoVO) return false

        if (url != other.url) return false
        if (showSettings != other.showSettings) return false
        if (showExtraControls != other.showExtraControls) return false
        if (manageFullScreenInternally != other.manageFullScreenInternally) return false
        if (showFullScreenControl != other.showFullScreenControl) return false

        return true
    }
}
