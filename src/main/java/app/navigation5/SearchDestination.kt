/*
 * Defines the navigation events raised from search, each giving an event name to NavigationEvent
 * and recording the screen it was opened from in fromScreen.
 */
package app.navigation5

import com.caltavik.felix.beans.program.ProgramAccessType

sealed class SearchDestination private constructor(name: String?) : NavigationEvent(name)
{
    data class SEARCH(val fromScreen: String, private val name: String = "Search") :
        SearchDestination(name)

    /**
     * Its name defaults to "SeriesDetail", the same event name that SearchSeriesDetail always
     * sends.
     */
    data class SERIES_DETAIL(
        val seriesId: String,
        private val visibilityType: ProgramAccessType,
        val tagID: String = "",
        val tagName: String = "",
        val fromScreen: String,
        private val name: String = "SeriesDetail"
    ) : SearchDestination(name)

    /** A program opened from a featured tag's list of programs: [name] is the tag's name. */
    data class SearchSeriesDetail(
        val seriesId: String,
        val visibilityType: ProgramAccessType,
        val tagID: String,
        private val name: String,
        val fromScreen: String,
    ) : SearchDestination("SeriesDetail") {
        /**
         * Exposes tagID under a second spelling, while tagName reads back the constructor's name,
         * which is never passed to NavigationEvent.
         */
        val tagId get() = tagID
        val tagName get() = name
    }

}
