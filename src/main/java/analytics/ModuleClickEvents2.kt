/*
 * Sends a "module_clicked" event for an entity: trackModuleClicked builds a map of the module's
 * fields and its locked or unlocked status, adds where the click happened, and passes the event to
 * Analytics.logEvent through the private track helper.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.vos.entity.EntityVo

object ModuleClickEvents2 {

    fun trackModuleClicked(entityPresenter: EntityVo?, location: String) {
        // A null entity returns before any map is built, so nothing is logged.
        if (entityPresenter == null) {
            return
        }
        track(
            AnalyticsEvent(
                "module_clicked",
                buildModuleParams(entityPresenter).apply {
                    put("location", location)
                }
            )
        )
    }

    private fun buildModuleParams(entityPresenter: EntityVo) = HashMap<String, String>().apply {
        put("module_type", entityPresenter.entityType.name)
        put("module_id", entityPresenter.id)
        put("module_name", entityPresenter.title)
        put("series_id", entityPresenter.seriesId)
        // isEntityLockedValue() true gives "locked"; false gives "unlocked".
        put(
            "module_status",
            if (entityPresenter.isEntityLockedValue()) "locked" else "unlocked"
        )
    }

    private fun track(event: AnalyticsEvent) {
        Analytics.logEvent(event)
    }
}
