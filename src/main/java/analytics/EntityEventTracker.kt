package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import com.caltavik.android.vos.entity.EntityVo

object EntityEventTracker {

    /**
     * Carries the four shared module keys only, with no module status.
     */
    private fun buildModuleProperties(vo: EntityVo) = hashMapOf(
        "module_type" to vo.entityType.name,
        "module_id" to vo.id,
        "module_name" to vo.title,
        "series_id" to vo.seriesId,
    )

    private fun dispatchEvent(event: AnalyticsEvent) = Analytics.track(event)

    /**
     * A null vo sends no event. The caller picks the event name.
     */
    fun trackModuleEvent(vo: EntityVo?, eventName: String) {
        vo ?: return
        val props = buildModuleProperties(vo)
        dispatchEvent(
            AnalyticsEvent(
                eventName, props
            )
        )
    }

    /**
     * @param vo represents entity for which event got triggered
     * @param option describes the option selected by user
     * @param eventName depicts event that has been triggered
     * */
    fun trackModuleEventWithOption(vo: EntityVo?, eventName: String, option: String) {
        vo ?: return
        val props = buildModuleProperties(vo)
        // "option" is not one of the module keys, so it overwrites nothing.
        props["option"] = option
        dispatchEvent(
            AnalyticsEvent(
                eventName, props
            )
        )
    }

}
