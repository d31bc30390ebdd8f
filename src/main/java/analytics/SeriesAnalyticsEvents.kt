/*
 * Builds AnalyticsEvent objects for series screens, each pairing an event name with a string map
 * that always holds series_id plus any fields specific to that event.
 */
package analytics

import app.analytics2.AnalyticsEvent
import com.caltavik.android.widgets.filter.Filter
import filter.joinAllFilterValues
import filter.joinFilterLabels

object SeriesAnalyticsEvents {

    /**
     * A null rating is sent as the text "null", because the map stores rating.toString().
     */
    fun seriesClickedEvent(seriesId: String, rating: Double?, accessType: String): AnalyticsEvent {
        return AnalyticsEvent(
            "series_clicked",
            mutableMapOf(
                "series_id" to seriesId,
                "rating" to rating.toString(),
                "access_type" to accessType
            )
        )
    }

    fun seriesDescriptionClickedEvent(seriesId: String): AnalyticsEvent {
        return AnalyticsEvent("series_description_clicked", mutableMapOf(Pair("series_id", seriesId)))
    }

    fun seriesPinClickedEvent(seriesId: String, isPinned: Boolean): AnalyticsEvent {
        val map = mutableMapOf(Pair("series_id", seriesId))
        // isPinned true gives action "pin", and false gives "unpin".
        map["action"] = if (isPinned) "pin" else "unpin"
        return AnalyticsEvent("series_pin_clicked", map)
    }

    /**
     * filter_type and filter_values are both joined from the same selected list, one from the
     * labels and one from the values.
     */
    fun modulesFilteredEvent(selectedFilterList: ArrayList<Filter>, seriesID: String): AnalyticsEvent {
        val map: MutableMap<String, String> = HashMap()
        map["filter_type"] = selectedFilterList.joinFilterLabels()
        map["filter_values"] = selectedFilterList.joinAllFilterValues()
        map["series_id"] = seriesID
        return AnalyticsEvent("modules_filtered", map)
    }

    /**
     * Lets the caller choose any event name while attaching only series_id.
     */
    fun seriesEvent(eventName: String, seriesId: String): AnalyticsEvent {
        return AnalyticsEvent(eventName, mutableMapOf(Pair("series_id", seriesId)))
    }

}
