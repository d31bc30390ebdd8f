/*
 * Builds AllReviwersForReceivedCoachingSessions from a reviewer id, an optional title and role,
 * and a display name. Its function type matches the mapper that ReviewersCursorMapper expects.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.coaching.dashboard.recivedreviews.AllReviwersForReceivedCoachingSessions

internal object ReviewerSummaryFactory : (String, String?, String?, String) -> AllReviwersForReceivedCoachingSessions {
  override fun invoke(
    reviewerId: String,
    reviewerTitle: String?,
    reviewerRole: String?,
    displayName: String
  ): AllReviwersForReceivedCoachingSessions {
    return AllReviwersForReceivedCoachingSessions(
      reviewerId,
      reviewerTitle,
      reviewerRole,
      displayName
    )
  }
}
