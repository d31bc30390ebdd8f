/*
 * Reports a tap on a module, with its identity, series, locked state and the caller's location. A
 * null module sends nothing.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.vos.entity.EntityVo

// ── Module Events ─────────────────────────────────────────────────────────

object ModuleClickEvents {

    fun trackModuleClicked(vo: EntityVo?, location: String) {
        val module = vo ?: return
        val params = buildModuleParams(module).apply {
            put("location", location)
        }
        // The event name is fixed, and location is the only key added on top of the shared module
        // parameters.
        dispatch(AnalyticsEvent("module_clicked", params))
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    private fun buildModuleParams(vo: EntityVo) = hashMapOf(
        "module_type" to vo.entityType.name,
        "module_id" to vo.id,
        "module_name" to vo.title,
        "series_id" to vo.seriesId,
        "module_status" to if (vo.isEntityLockedValue()) "locked" else "unlocked"
    )

    private fun dispatch(event: AnalyticsEvent) {
        Analytics.track(event)
    }
}
