package com.caltavik.android.modules.entity.details

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO

/**
 * Tracks module-level analytics events.
 */
object ModuleAnalyticsTracker {

    /**
     * Properties shared by module events. module_status is "locked" or "unlocked" depending on
     * isEntityLockedValue.
     */
    private fun buildModuleProperties(entityVo: EntityVo): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            put("module_type", entityVo.entityType.name)
            put("module_id", entityVo.id)
            put("module_name", entityVo.title)
            put("series_id", entityVo.seriesId)
            put("module_status", if (entityVo.isEntityLockedValue()) "locked" else "unlocked")
        }
    }

    private fun trackEvent(event: AnalyticsEvent) {
        Analytics.track(event)
    }

    //========================================//
    //              Module Events             //
    //========================================//

    /**
     * Track when user clicks on the badge list button inside a module.
     * Event: module_badge_list_clicked
     *
     * @param entityVo The module entity VO containing module details
     * @param gamificationEntityVO The gamification entity VO containing badge details
     */
    fun trackModuleBadgeListClicked(entityVo: EntityVo?,gamificationEntityVO: GamificationEntityVO?) {
        // With no entity, no event is sent at all.
        entityVo ?: return // Early exit if null, silent fail
        val properties = buildModuleProperties(entityVo)
        // badge_name holds currentBadgeThumbnail, which ensureBadgeThumbnail fills with the badge
        // url. It is an empty string when that was never set or there is no gamification data.
        properties["badge_name"] = gamificationEntityVO?.currentBadgeThumbnail?: ""
        AnalyticsEvent(
            "module_badge_list_clicked",
            properties
        ).let { trackEvent(it) }
    }


}
