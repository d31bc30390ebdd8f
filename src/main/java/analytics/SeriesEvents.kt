/*
 * Builds, without logging, series list events for sorting, panel tab clicks and filters; the
 * caller names the filter event.
 */
package analytics

import app.analytics2.AnalyticsEvent
import com.caltavik.felix.beans.program.ProgramAccessType
import java.util.Locale

object SeriesEvents {

    fun seriesSortedEvent(sortType: String) = AnalyticsEvent(
        "series_sorted",
        mutableMapOf("sort_by" to sortType)
    )

    fun seriesPanelTabClickedEvent(visibilityType: ProgramAccessType) = AnalyticsEvent(
        "mobileapp_series_panel_tab_clicked",
        mapOf("type" to "${visibilityType.name.lowercase(Locale.US)} series")
    )

    fun filterEvent(
        eventName: String,
        filterValue: String
    ) = AnalyticsEvent(eventName, mutableMapOf("filter_type" to filterValue))
}
