/*
 * Builds a CoachingSummaryByType from two strings and an EntityType, passed in argument order.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.coaching.dashboard.feedback.CoachingSummaryByType

/**
 * It fits the Function3 type that CoachingSummaryByTypeRowMapper expects, so it can serve as that
 * mapper.
 */
internal object CoachingSummaryByTypeFactory : Function3<String, String, EntityType, CoachingSummaryByType> {
  override operator fun invoke(
    p1: String,
    p2: String,
    p3: EntityType,
  ): CoachingSummaryByType = CoachingSummaryByType(
    p1,
    p2,
    p3
  )
}
