package com.caltavik.android.vos.content

import app.session.AppSessionStore
import com.caltavik.android.database.enums.WelbeTraType
import content.types.isAlwaysViewable
import content.types.isExternalAsset
import content.types.isResponsivePdfViewable
import content.types.isWelbeTra

/**
 * Describes the properties of a content item.
 */
interface ContentObject {


    val contentId: String?

    val contentType: ContentType?

    val contentSubtype: WelbeTraType?

    fun isExternalContent(): Boolean = isExternalAsset()

    fun showFullScreenButton(): Boolean = isAlwaysViewable()

    fun isScoringEnabled() : Boolean

    fun isResponsivePDFEnabled(appSessionStore: AppSessionStore): Boolean = isResponsivePdfViewable(appSessionStore)

    fun canLogContent() : Boolean = isWelbeTra()

    /**
     * contentType is the coarse kind; contentSubtype carries the finer WelbeTraType for the
     * same item.
     */
    enum class ContentType {
        LEARNING_OBJECT, OTHER, VIDEO, EXTERNAL_VIDEO, ENTITY_SUMMARY, EXTERNAL_FILE, ASSET
    }
}
