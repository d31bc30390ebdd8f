/*
 * Builds AnalyticsEvent objects for a submitted search and for a click on a search result, turning
 * the named string arguments into an event-parameter map. The functions only build the event and
 * do not send it.
 */
package app.search

import app.analytics2.AnalyticsEvent
import java.util.HashMap

object SearchAnalytics {

    /**
     * Builds the search analytics event
     */

    fun buildSearchEvent(
        keyword: String,
        moduleType: String = "",
        moduleId: String = "",
        moduleName: String = "",
        seriesId: String = ""
    ): AnalyticsEvent {
        // Only "text" is always present. The module and series keys are added only when the
        // argument is non-blank, so keyword "brakes" with moduleId " " yields a map that holds
        // just text.
        val eventInfoMap: MutableMap<String, String> = HashMap()
        eventInfoMap["text"] = keyword
        if (!moduleType.isBlank()) eventInfoMap["module_type"] = moduleType
        if (!moduleId.isBlank()) eventInfoMap["module_id"] = moduleId
        if (!moduleName.isBlank()) eventInfoMap["module_name"] = moduleName
        if (!seriesId.isBlank()) eventInfoMap["series_id"] = seriesId

        return AnalyticsEvent(
            eventName = "mobileapp_search",
            eventParams = eventInfoMap
        )
    }

    fun buildSearchItemClickedEvent(
        type: String = "",
        moduleType: String = "",
        moduleId: String = "",
        moduleName: String = "",
        seriesId: String = "",
        seriesType: String = "",
        fileType: String = "",
        fileId: String = "",
        fileName: String = "",
        fileSize: String = ""
    ): AnalyticsEvent {
        // Unlike buildSearchEvent, all ten keys are always included, and any argument left at its
        // default is stored as an empty string.
        val eventInfoMap: HashMap<String, String> = hashMapOf(
            "type" to type,
            "module_type" to moduleType,
            "module_id" to moduleId,
            "module_name" to moduleName,
            "series_id" to seriesId,
            "series_type" to seriesType,
            "content_file_type" to fileType,
            "content_file_id" to fileId,
            "content_file_name" to fileName,
            "content_file_size" to fileSize,
        )
        return AnalyticsEvent(
            eventName = "mobileapp_search_item_clicked",
            eventParams = eventInfoMap
        )
    }
}
