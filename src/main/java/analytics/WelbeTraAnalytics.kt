/*
 * Builds the learning_object_unlocked analytics event, putting the unlocked content id and the
 * caller's timestamp string into its parameters.
 */
package analytics

import app.analytics2.AnalyticsEvent

object WelbeTraAnalytics {

    fun welbeTraUnlockedEvent(unlockedContentFileId: String, timeStamp: String): AnalyticsEvent {
        val map: MutableMap<String, String> = HashMap()
        map["unlocked_content_id"] = unlockedContentFileId
        map["timestamp"] = timeStamp
        return AnalyticsEvent("learning_object_unlocked", map)
    }
}
