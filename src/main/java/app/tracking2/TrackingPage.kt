/*
 * A page supplies its tracking name, extra data and unique id, matching the tracker arguments.
 */
package app.tracking2

interface TrackingPage {
    fun getTrackingPageData(): Map<String, String>
    fun getTrackingPageName(): String
    fun getUniqueId(): String
}
