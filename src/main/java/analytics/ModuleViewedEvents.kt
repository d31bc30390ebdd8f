/*
 * Builds, without logging, the "module_viewed" event for an entity. It carries the module fields,
 * a locked or unlocked status, a visit type and the completion percentage as text.
 */
package analytics

import app.analytics2.AnalyticsEvent
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.vos.entity.EntityVo

object ModuleViewedEvents {

    fun moduleViewedEvent(entityVo: EntityVo) = AnalyticsEvent(
        "module_viewed",
        buildModuleParams(entityVo).apply {
            put(
                "visit_type",
                visitTypeOf(
                    entityVo.status,
                    entityVo.canReattempt()
                )
            )
            put(
                "completion_percentage",
                entityVo.completionPercentage.toString()
            )
        }
    )

    private fun buildModuleParams(entityPresenter: EntityVo) = HashMap<String, String>().apply {
        put("module_type", entityPresenter.entityType.name)
        put("module_id", entityPresenter.id)
        put("module_name", entityPresenter.title)
        put("series_id", entityPresenter.seriesId)
        put(
            "module_status",
            if (entityPresenter.isEntityLockedValue()) "locked" else "unlocked"
        )
    }

    fun visitTypeOf(status: EntityStatus, canReattempt: Boolean): String {
        // Checked in order: NOT_STARTED gives "start", IN_PROGRESS gives "resume", then any other
        // status with canReattempt true gives "reattempt". Every remaining case stays "review".
        // For example, a completed module that can be reattempted reports "reattempt".
        var visitType = "review"
        if (status == EntityStatus.NOT_STARTED) {
            visitType = "start"
        } else if (status == EntityStatus.IN_PROGRESS) {
            visitType = "resume"
        } else if (canReattempt) {
            visitType = "reattempt"
        } else if (status.isCompleted()) {
            visitType = "review"
        }
        return visitType
    }
}
