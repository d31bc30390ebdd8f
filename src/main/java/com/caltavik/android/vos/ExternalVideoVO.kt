package com.caltavik.android.vos

import app.session.AppSessionStore
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject
import content.types.ContentTypeChecks

data class ExternalVideoVO(
    val url: String,
    val showSettings: Boolean = false,
    private val showExtraControls: Boolean = false,
    private val manageFullScreenInternally: Boolean = false,
    val showFullScreenControl: Boolean = true
) : ContentObject {

    /**
     * Every instance reports the same content id, whatever its url.
     */
    override fun getContentId(): String = "1"

    override fun canLogContent(): Boolean = ContentTypeChecks.isWelbeTra(this)

    override fun getContentSubtype(): WelbeTraType = WelbeTraType.VIDEO

    override fun getContentType(): ContentObject.ContentType = ContentObject.ContentType.EXTERNAL_VIDEO

    override fun isExternalContent(): Boolean = ContentTypeChecks.isExternalAsset(this)

    override fun isResponsivePDFEnabled(appSessionStore: AppSessionStore): Boolean =
        ContentTypeChecks.isResponsivePdfViewable(this, appSessionStore)

    /**
     * Decided by ContentTypeChecks, not by the showFullScreenControl flag.
     */
    override fun showFullScreenButton(): Boolean = ContentTypeChecks.isAlwaysViewable(this)

    override fun isScoringEnabled(): Boolean = false

    /**
     * Two instances are equal only when all five constructor fields match.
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
