/*
 * Builds AnalyticsEvent objects for a module's assessment and certificate screens. Each event
 * pairs a fixed event name with a String map of series id, type, id and title taken from an
 * EntityVo. certificateViewedEvent adds a score from a GamificationEntityVO, and ctaClickedEvent
 * adds visit_type from the sealed AssessmentVisitType.
 */
package com.caltavik.android.modules.entity.details.assessment

import app.analytics2.AnalyticsEvent
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO

object AssessmentAnalytics {

    fun certificateViewedEvent(
        entityVo: EntityVo,
        gamificationEntityVO: GamificationEntityVO
    ): AnalyticsEvent = AnalyticsEvent(
        "module_certificate_page_viewed",
        hashMapOf<String, String>().apply {
            put("series_id", entityVo.seriesId)
            put("module_type", entityVo.entityType.name)
            put("module_id", entityVo.id)
            put("module_name", entityVo.title)
            // The score becomes text through a string template because every map value must be a
            // String.
            put("score", "${gamificationEntityVO.score}")
        }
    )

    fun ctaClickedEvent(entityVo: EntityVo, visitType: AssessmentVisitType): AnalyticsEvent =
        AnalyticsEvent(
            "mobileapp_module_assessment_cta_clicked",
            mutableMapOf<String, String>().apply {
                put("module_type", entityVo.entityType.name)
                put("series_id", entityVo.seriesId)
                put("module_id", entityVo.id)
                put("module_name", entityVo.title)
                put("visit_type", visitType.value)
            }
        )

    fun resultViewedEvent(entityVo: EntityVo): AnalyticsEvent =
        AnalyticsEvent(
            "mobileapp_assessment_result_viewed",
            hashMapOf<String, String>().apply {
                put("series_id", entityVo.seriesId)
                put("module_type", entityVo.entityType.name)
                put("module_id", entityVo.id)
                put("module_name", entityVo.title)
            }
        )

    /**
     * A closed set of five visit kinds, each carrying the lowercase string sent as visit_type, so
     * Reattempt is sent as "reattempt".
     */
    sealed class AssessmentVisitType(val value: String) {
        object Start : AssessmentVisitType("start")
        object Review : AssessmentVisitType("review")
        object Recertify : AssessmentVisitType("recertify")
        object Reattempt : AssessmentVisitType("reattempt")
        object Resume : AssessmentVisitType("resume")
    }
}
