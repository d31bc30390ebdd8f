/*
 * Describes an entity summary screen as a ContentObject with the fixed type ENTITY_SUMMARY and
 * subtype ENTITY_SUMMARY_SCREEN, carrying series, entity and next entity ids and a hall-of-fame
 * flag.
 */
package com.caltavik.android.vos.content

import app.session.AppSessionStore
import com.caltavik.android.database.enums.WelbeTraType
import content.types.isAlwaysViewable
import content.types.isExternalAsset
import content.types.isResponsivePdfViewable
import content.types.isWelbeTra

/**
 * VO created in case of ENTITY_SUMMARY_SCREEN
 */
class EntitySummaryVO(val seriesId: String, val entityId: String, val nextEntityId: String, val isHallOfFame: Boolean) : ContentObject {

    override val contentSubtype: WelbeTraType
        get() = WelbeTraType.ENTITY_SUMMARY_SCREEN

    override val contentType: ContentObject.ContentType
        get() = ContentObject.ContentType.ENTITY_SUMMARY

    override fun canLogContent(): Boolean = isWelbeTra()

    /**
     * Every instance returns the constant "1" here rather than entityId, so this id does not tell
     * summaries apart.
     */
    override val contentId: String?
        get() {
            return "1"
        }

    override fun isExternalContent(): Boolean = isExternalAsset()

    override fun isResponsivePDFEnabled(appSessionStore: AppSessionStore): Boolean = isResponsivePdfViewable(appSessionStore)

    /**
     * Scoring is always off for summary screens.
     */
    override fun isScoringEnabled(): Boolean  = false
    override fun showFullScreenButton(): Boolean = isAlwaysViewable()

}
