/*
 * Sends one analytics event for filtered reviews. Unlike MissionEventTracker it adds no mission
 * base parameters: the map holds only the two strings the caller supplies, and it goes through the
 * same private createEvent and sendEvent pair to Analytics.track.
 */
package app.analytics.mission

import app.analytics2.AnalyticsEvent
import app.analytics2.Analytics

object ReviewFilterAnalytics {

    private fun createEvent(
        eventName: String,
        eventParams: Map<String, String>,
    ) = AnalyticsEvent(eventName, eventParams)

    private fun sendEvent(event: AnalyticsEvent) = Analytics.track(event)

    fun trackReviewsFiltered(
        filterTypes: String,
        filterValues: String,
    ) {
        val eventName = "mobileapp_reviewer_learner_reviews_filtered"

        sendEvent(
            createEvent(
                eventName,
                mapOf(
                    "filter_type" to filterTypes,
                    "filter_values" to filterValues,
                )
            )
        )
    }
}
