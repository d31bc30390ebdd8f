/*
 * Declares a SQLDelight query interface that reads scheduling info for one reviewer, learner and
 * entity. Because it extends Transacter, these reads can run inside a transaction. One overload
 * hands each row's columns to a caller-supplied mapper that builds any type; the other yields
 * GetSessionSchedulingInfo rows.
 */
package com.caltavik.felix.database.coaching

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ScheduleCoachingSessionQueries : Transacter {
  /**
   * The mapper receives columns by position, and its parameter names differ from the data class
   * fields (isEntityEnabled versus entityState, lastRating versus score), so mapping depends on
   * order.
   */
  fun <T : Any> getSessionSchedulingInfo(
    isReviewer: Long,
    reviewerId: String,
    learnerId: String,
    entityId: String,
    mapper: (
      reviewerIndex: Int,
      isEntityEnabled: EntityState?,
      displayName: String,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionType: CoachingSessionType?,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionNo: Int?,
      lastRating: Int?,
      reviewerSessionState: ReviewerState?,
      reviewerSessionEntityVersion: Int?,
      reviewerSessionScheduledOn: Long?,
      reviewerSessionScheduledFrom: Long?,
      reviewerSessionScheduledUntil: Long?,
      reviewerSessionAgenda: String?
    ) -> T
  ): Query<T>

  /**
   * The Query runs its SQL only when executed, for example through executeAsList or executeAsOne.
   */
  fun getSessionSchedulingInfo(
    isReviewer: Long,
    reviewerId: String,
    learnerId: String,
    entityId: String
  ): Query<GetSessionSchedulingInfo>
}
