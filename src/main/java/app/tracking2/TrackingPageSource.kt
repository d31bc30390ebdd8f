/*
 * Provides the same name and data members as TrackingPage, without the unique id.
 */
package app.tracking2

interface TrackingPageSource {
    fun getTrackingPageName(): String
    fun getTrackingPageData(): Map<String, String>
}
