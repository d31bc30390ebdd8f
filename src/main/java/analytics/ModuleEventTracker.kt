/*
 * Builds and sends module-level analytics events. The public buildModuleProperties adds a locked
 * or unlocked module_status based on isEntityLockedValue. trackModuleViewed extends that map with
 * visit type and completion percentage but only returns the event, so the caller must send it.
 * trackModuleClicked builds its own map from a search result and sends it.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.search.ModulesSearchVO

object ModuleEventTracker {

    fun buildModuleProperties(vo: EntityVo) = hashMapOf(
        "module_type" to vo.entityType.name,
        "module_id" to vo.id,
        "module_name" to vo.title,
        "series_id" to vo.seriesId,
        "module_status" to if (vo.isEntityLockedValue()) "locked" else "unlocked",
    )

    private fun dispatchEvent(event: AnalyticsEvent) = Analytics.track(event)

    fun trackModuleViewed(entityVo: EntityVo): AnalyticsEvent {
        val props = buildModuleProperties(entityVo).apply {
            put(
                "visit_type",
                getVisitType(entityVo.status, entityVo.canReattempt())
            )
            put(
                "completion_percentage",
                entityVo.completionPercentage.toString()
            )
        }
        return AnalyticsEvent("module_viewed", props)
    }

    /**
     * Order matters here. NOT_STARTED and IN_PROGRESS are checked before canReattempt, so a
     * not-started module that can be reattempted still reports "start". Any other status reports
     * "reattempt" when reattempt is allowed, and "review" otherwise.
     */
    fun getVisitType(status: EntityStatus, canReattempt: Boolean) = when {
        status == EntityStatus.NOT_STARTED -> "start"
        status == EntityStatus.IN_PROGRESS -> "resume"
        canReattempt -> "reattempt"
        status.isCompleted() -> "review"
        else -> "review"
    }

    fun trackModuleClicked(vo: ModulesSearchVO?, location: String) {
        vo ?: return
        val props = hashMapOf(
            "module_type" to vo.entityType.name,
            "module_id" to vo.id,
            "module_name" to vo.name,
            "series_id" to vo.seriesId,
            "location" to location,
        )
        dispatchEvent(AnalyticsEvent("module_clicked", props))
    }
}
