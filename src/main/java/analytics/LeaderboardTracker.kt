/*
 * Sends analytics events for leaderboard actions on an entity: filtering, jumping to the top,
 * jumping to the user's own row, and the opt control. Each public function returns without sending
 * anything when the entity is null. Otherwise it builds the same four module properties from the
 * entity's type, id, title and series, and sends the event through dispatchEvent.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.vos.entity.EntityVo

object LeaderboardTracker {

    private fun buildModuleProperties(
        moduleType: String,
        moduleId: String,
        moduleName: String,
        seriesId: String
    ) = hashMapOf(
        "module_type" to moduleType,
        "module_id" to moduleId,
        "module_name" to moduleName,
        "series_id" to seriesId,
    )

    private fun dispatchEvent(event: AnalyticsEvent) = Analytics.track(event)

    fun trackLeaderboardFiltered(filterBy: String, vo: EntityVo?) {
        vo ?: return
        // The filter and opt events each add one extra key, filter_by or opt_action, which carries
        // the caller's string unchanged.
        val props = buildModuleProperties(vo.entityType.name, vo.id, vo.title, vo.seriesId).apply {
            put("filter_by", filterBy)
        }
        dispatchEvent(AnalyticsEvent("module_leaderboard_filtered", props))
    }

    /**
     * The two jump events carry only the module properties.
     */
    fun trackLeaderboardJumpToTop(vo: EntityVo?) {
        vo ?: return
        val props = buildModuleProperties(vo.entityType.name, vo.id, vo.title, vo.seriesId)
        dispatchEvent(
            AnalyticsEvent(
                "module_leaderboard_jump_to_top_clicked",
                props
            )
        )
    }

    fun trackLeaderboardJumpToYou(vo: EntityVo?) {
        vo ?: return
        val props = buildModuleProperties(vo.entityType.name, vo.id, vo.title, vo.seriesId)
        dispatchEvent(
            AnalyticsEvent(
                "module_leaderboard_jump_to_you_clicked",
                props
            )
        )
    }

    fun trackLeaderboardOptClicked(optState: String, vo: EntityVo?) {
        vo ?: return
        val props = buildModuleProperties(vo.entityType.name, vo.id, vo.title, vo.seriesId).apply {
            put("opt_action", optState)
        }
        dispatchEvent(AnalyticsEvent("module_leaderboard_opt_clicked", props))
    }
}
