/*
 * Builds one analytics event per app tab click, each with a fixed name and no properties. None of
 * these functions sends its event; callers receive the AnalyticsEvent and must dispatch it
 * themselves.
 */
package analytics

import app.analytics2.AnalyticsEvent

object TabClickTracker {
    fun trackReviewerCoachingReviewTabClicked() =
        AnalyticsEvent("mobileapp_reviewer_coaching_review_tab_clicked")
    fun trackFilesTabClicked() = AnalyticsEvent("mobileapp_files_tab_clicked")
    fun trackHomeTabClicked() = AnalyticsEvent("mobileapp_home_tab_clicked")
    fun trackReviewerMissionReviewTabClicked() =
        AnalyticsEvent("mobileapp_reviewer_mission_review_tab_clicked")
    fun trackPerformanceTabClicked() = AnalyticsEvent("mobileapp_performance_tab_clicked")
    fun trackProfileTabClicked() = AnalyticsEvent("mobileapp_profile_tab_clicked")
    fun trackSeriesTabClicked() = AnalyticsEvent("mobileapp_series_tab_clicked")
}
