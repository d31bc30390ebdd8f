/*
 * Builds module analytics events and returns them without sending, so the caller decides when to
 * track them. The module parameters and the visit_type mapping are public, so other code can reuse
 * them.
 */
package analytics

import app.analytics2.AnalyticsEvent
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.SummaryVo

object ModuleProgressEvents {

    fun trackModuleViewed(entityVo: EntityVo): AnalyticsEvent {
        val params = buildModuleParams(entityVo).apply {
            // The status and reattempt flag go through visitTypeFor, and the percentage is sent as
            // text, for example 40 becomes "40".
            put("visit_type", visitTypeFor(entityVo.status, entityVo.canReattempt()))
            put("completion_percentage", entityVo.completionPercentage.toString())
        }
        return AnalyticsEvent("module_viewed", params)
    }

    fun trackModuleComplete(entityVo: EntityVo): AnalyticsEvent =
        AnalyticsEvent("module_complete", buildModuleParams(entityVo))

    /**
     * series_id comes from the programId argument, not from summaryVo.
     */
    fun trackBackToSeriesClicked(summaryVo: SummaryVo, programId: String): AnalyticsEvent =
        AnalyticsEvent(
            "mobileapp_module_back_to_series_clicked",
            hashMapOf(
                "series_id" to programId,
                "module_type" to summaryVo.entityType.name,
                "module_name" to summaryVo.title,
                "module_id" to summaryVo.id
            )
        )

    // ── Helpers ───────────────────────────────────────────────────────────

    /** Maps an entity status to the `visit_type` value; anything not started, in progress or reattemptable is "review". */
    fun visitTypeFor(status: EntityStatus, canReattempt: Boolean): String = when {
        // Status checks come before canReattempt, so a NOT_STARTED entity that can be reattempted
        // still gives "start", not "reattempt".
        status == EntityStatus.NOT_STARTED -> "start"
        status == EntityStatus.IN_PROGRESS -> "resume"
        canReattempt -> "reattempt"
        // Both this branch and the fallback return "review".
        status.isCompleted() -> "review"
        else -> "review"
    }

    /**
     * module_status is "locked" when isEntityLockedValue is true, otherwise "unlocked".
     */
    fun buildModuleParams(vo: EntityVo) = hashMapOf(
        "module_type" to vo.entityType.name,
        "module_id" to vo.id,
        "module_name" to vo.title,
        "series_id" to vo.seriesId,
        "module_status" to if (vo.isEntityLockedValue()) "locked" else "unlocked"
    )
}
