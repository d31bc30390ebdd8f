/*
 * Builds the series_rated event, storing the rating and send_to_lrs as decimal strings and tagging
 * every event with project_type mobile.
 */
package app.analytics2

object SeriesEventFactory {

    fun seriesRated(seriesId : String, rating : Int, send_to_lrs : Int) : AnalyticsEvent{
        val eventParams = mutableMapOf<String, String>()
        eventParams["series_id"] = seriesId
        eventParams["rating"] = rating.toString()
        eventParams["series_completed"] = send_to_lrs.toString()
        eventParams["project_type"] = "mobile"

        return AnalyticsEvent("series_rated",eventParams)

    }

}
