/*
 * Sends one event when the e-signature entry on a module page is tapped, carrying the module
 * parameters. A null module sends nothing.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.vos.entity.EntityVo

object ModuleSignatureEvents {

    // ── esignature ──────────────────────────────────────────────────────────────────
    fun trackEsignatureClicked(vo: EntityVo?) {
        val module = vo ?: return
        val params = buildModuleParams(module).apply {
            // The location is fixed as "module_page" for this event.
            put("location", "module_page")
        }
        dispatch(AnalyticsEvent("module_esignature_clicked", params))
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
