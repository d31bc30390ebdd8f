/*
 * Builds a ReceivedReviewCoachingSummary from entity id, name and type, kept in that order. Its
 * function type matches the mapper that ReceivedReviewCoachingSummaryCursorMapper takes.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedReviewCoachingSummary

internal object ReceivedReviewCoachingSummaryFactory :
    (String, String, EntityType) -> ReceivedReviewCoachingSummary {
  override fun invoke(
    entityId: String,
    entityName: String,
    type_: EntityType
  ): ReceivedReviewCoachingSummary {
    return ReceivedReviewCoachingSummary(
      entityId,
      entityName,
      type_
    )
  }
}
