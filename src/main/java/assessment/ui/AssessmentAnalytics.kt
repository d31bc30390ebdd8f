/*
 * Builds analytics events for assessment screens. Each builder fills a new string map and wraps it
 * in an AnalyticsEvent under a fixed event name. The entity-based builders share four keys taken
 * from EntityVo: series_id, module_type (the entity type's enum name), module_id and module_name.
 * The certificate event also adds the score as text. resolveVisitType turns an entity status and a
 * reattempt flag into a visit label, and the visit-later builder adds that label only when it is
 * given a status. Nothing is sent here; callers pass the returned event on.
 */
package assessment.ui

import app.analytics2.AnalyticsEvent
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO

object AssessmentAnalytics {
    fun buildCertificateViewedEvent(entityVo: EntityVo, gamificationEntityVO: GamificationEntityVO): AnalyticsEvent {
        val data: MutableMap<String, String> = HashMap()
        data["series_id"] = entityVo.seriesId
        data["module_type"] = entityVo.entityType.name
        data["module_id"] = entityVo.id
        data["module_name"] = entityVo.title
        // Every map value is a String, so the numeric score is sent as text; a score of 85 becomes
        // "85".
        data["score"] = gamificationEntityVO.score.toString()
        return AnalyticsEvent(
            "module_certificate_page_viewed",
            data
        )
    }

    /**
     * The status checks run before the flag is read. IN_PROGRESS with isReattempt true still gives
     * "resume", and NOT_STARTED always gives "start". Any other status gives "reattempt" when the
     * flag is set and "review" otherwise.
     */
    fun resolveVisitType(entityStatus: EntityStatus, isReattempt: Boolean): String {
        return if (entityStatus === EntityStatus.NOT_STARTED) {
            "start"
        } else if (entityStatus === EntityStatus.IN_PROGRESS) {
            "resume"
        } else if (isReattempt) {
            "reattempt"
        } else if (entityStatus.isCompleted()) {
            "review"
        } else {
            "review"
        }
    }

    fun buildResetAnswerEvent(entityVo: EntityVo): AnalyticsEvent {
        val data: MutableMap<String, String> = HashMap()
        data["series_id"] = entityVo.seriesId
        data["module_type"] = entityVo.entityType.name
        data["module_id"] = entityVo.id
        data["module_name"] = entityVo.title
        return AnalyticsEvent(
            "mobileapp_assessment_reset_answer_clicked",
            data
        )
    }

    fun buildResultViewedEvent(entityVo: EntityVo): AnalyticsEvent {
        val data: MutableMap<String, String> = HashMap()
        data["series_id"] = entityVo.seriesId
        data["module_type"] = entityVo.entityType.name
        data["module_id"] = entityVo.id
        data["module_name"] = entityVo.title
        return AnalyticsEvent(
            "mobileapp_assessment_result_viewed",
            data
        )
    }

    fun buildReviewAndSubmitEvent(entityVo: EntityVo): AnalyticsEvent {
        val data: MutableMap<String, String> = HashMap()
        data["series_id"] = entityVo.seriesId
        data["module_type"] = entityVo.entityType.name
        data["module_id"] = entityVo.id
        data["module_name"] = entityVo.title
        return AnalyticsEvent(
            "mobileapp_assessment_review_and_submit_clicked",
            data
        )
    }

    fun buildVisitLaterEvent(
        contentId: String,
        contentType: String,
        seriesId: String,
        entityStatus: EntityStatus?,
        moduleId: String,
        moduleType: String,
        moduleName: String,
        action: Boolean?,
        isReattempt: Boolean
    ): AnalyticsEvent {
        val data: MutableMap<String, String> = HashMap()
        data["content_id"] = contentId
        data["content_type"] = contentType
        data["series_id"] = seriesId
        // A null status leaves visit_type out of the map entirely rather than writing an empty
        // value.
        if (entityStatus != null) {
            data["visit_type"] = resolveVisitType(entityStatus, isReattempt)
        }
        data["module_id"] = moduleId
        data["module_type"] = moduleType
        data["module_name"] = moduleName
        // Same rule for action: null leaves the key out, true gives "marked" and false gives
        // "unmarked".
        if (action != null) {
            data["action"] = if (action) "marked" else "unmarked"
        }
        return AnalyticsEvent(
            "mobileapp_assessment_visit_later_clicked",
            data
        )
    }
}
