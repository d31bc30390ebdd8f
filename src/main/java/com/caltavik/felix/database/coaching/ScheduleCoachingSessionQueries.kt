package com.caltavik.felix.database.coaching

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Being a Transacter, these lookups can run inside one transaction with other writes.
 */
interface ScheduleCoachingSessionQueries : Transacter {
  /**
   * Mapper arguments follow the column order. T is bound to Any, so every row maps to a non-null
   * value.
   */
  fun <T : Any> getSessionSchedulingInfo(
    localId: Long,
    entityId: String,
    reviewerId: String,
    entityType: String,
    mapper: (
      reviewerIndex: Int?,
      entityState: EntityState?,
      displayName: String?,
      entityName: String?,
      reviewerSettings: ReviewerSettings?,
      coachingSessionsType: CoachingSessionType?,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSession: Int?,
      score: Int?,
      reviewerState: ReviewerState?,
      entityVersion: Int?,
      scheduledOn: Long?,
      scheduledFrom: Long?,
      scheduledUntil: Long?,
      agenda: String?
    ) -> T
  ): Query<T>

  /**
   * Same lookup, with each row built as a GetSessionSchedulingInfo.
   */
  fun getSessionSchedulingInfo(
    localId: Long,
    entityId: String,
    reviewerId: String,
    entityType: String
  ): Query<GetSessionSchedulingInfo>
}
