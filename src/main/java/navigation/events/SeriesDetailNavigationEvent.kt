/*
 * Defines the navigation event for series detail, carrying the series id, access type, an optional
 * tag and the source screen.
 */
package navigation.events

import com.caltavik.felix.beans.program.ProgramAccessType
import app.navigation5.NavigationEvent

sealed class SeriesDetailNavigationEvent(name: String): NavigationEvent(name) {
    /**
     * The tag fields default to empty, and the private name defaults to SeriesDetail.
     */
    data class SERIES_DETAIL(
        val seriesId: String,
        val visibilityType: ProgramAccessType,
        val tagID: String = "",
        val tagName: String = "",
        val fromScreen: String,
        private val name: String = "SeriesDetail",
    ): SeriesDetailNavigationEvent(name)
}
