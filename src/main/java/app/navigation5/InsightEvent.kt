package app.navigation5

import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

/**
 * AUTO_REVIEW_INSIGHT is the only subtype, and only missionAnalyticsData may be null.
 */
sealed class InsightEvent(name: String) : NavigationEvent(name) {

  companion object

  /**
   * @param url - link of the insight
   * @param fromScreen - who is requesting the insight open
   */
  data class AutoReviewInsight(val url: String, val name: String,val feedbackText: String, val missionAnalyticsData: MissionAnalyticsData?, val fromScreen : String) : InsightEvent("auto_review_insight")

}
