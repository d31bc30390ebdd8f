package com.caltavik.android.vos.content

import app.session.AppSessionStore
import com.caltavik.android.database.enums.WelbeTraType

/**
 * Describes the properties of a content item.
 */
interface ContentObject {


    val contentId: String?

    val contentType: ContentType

    val contentSubtype: WelbeTraType

    fun isExternalContent(): Boolean

    fun showFullScreenButton(): Boolean

    fun isScoringEnabled() : Boolean

    fun isResponsivePDFEnabled(appSessionStore: AppSessionStore): Boolean

    fun canLogContent() : Boolean

    /**
     * contentType is the coarse kind; contentSubtype carries the finer WelbeTraType for the
     * same item.
     */
    enum class ContentType {
        LEARNING_OBJECT, OTHER, VIDEO, EXTERNAL_VIDEO, ENTITY_SUMMARY, EXTERNAL_FILE, ASSET
    }
}
