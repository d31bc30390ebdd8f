package app.navigation5

import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

/**
 * Opens a reviewed submission's insights or its transcription; the review navigators turn each
 * into the insight details deeplink.
 */
sealed class ReviewInsightEvent(name: String) : NavigationEvent(name) {
    data class AutoReviewInsightEvent(
        val url: String,
        val name: String,
        val feedbackText: String,
        val fromScreen: String,
        val missionAnalyticsData: MissionAnalyticsData?
    ) : ReviewInsightEvent("AUTO_REVIEW_INSIGHT")

    data class TranscriptEvent(
        val url: String,
        val fromScreen: String,
        val name: String
    ) : ReviewInsightEvent("TRANSCRIPT")
}
