/*
 * Builds a ClosedMissionSession from its 36 field values by passing each argument straight to the
 * constructor in the same order. Its parameter list has the same types in the same order as the
 * mapper function taken by ClosedMissionSessionCursorMapper. Through that mapper, decoded cursor
 * rows become ClosedMissionSession objects.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.database.reviewer.ClosedMissionSession

/**
 * As an object it holds no state, and its single instance is called with function-call syntax
 * through the operator invoke.
 */
internal object ClosedMissionSessionFactory {
  /**
   * Arguments are positional, so reordering parameters here or in ClosedMissionSession without the
   * other would silently swap fields of the same type, such as the many Int? or Long? values.
   * formAction is typed ReviewerState, which matches what the cursor mapper decodes for column 33.
   */
  public operator fun invoke(
    learnerId: String,
    reviewerId_: String,
    entityId: String,
    sequence: Int,
    state: EntityState?,
    attempts: Int?,
    maxAttempts: Int?,
    reviewType: ReviewType?,
    entityName: String,
    dueDateType: DueDateType?,
    dueDate: Long?,
    expiryAction: ExpiryAction?,
    flag: Boolean?,
    entityType: EntityType,
    isActive: Boolean,
    displayName: String,
    learnerName: String?,
    reviewerName: String?,
    startedAt: Long?,
    sessionState: SessionState?,
    progress: Int?,
    reviewerState: ReviewerState?,
    completedAt: Long?,
    score: Int?,
    rank: Int?,
    dueAt: Long?,
    comment: String?,
    moduleName: String?,
    moduleId: String?,
    isLocked: Boolean?,
    updatedAt: Long?,
    isReviewed: Boolean?,
    resultType: ResultType?,
    formAction: ReviewerState?,
    submissionCount: Int?,
    reviewCount: Int?,
  ): ClosedMissionSession = ClosedMissionSession(
    learnerId,
    reviewerId_,
    entityId,
    sequence,
    state,
    attempts,
    maxAttempts,
    reviewType,
    entityName,
    dueDateType,
    dueDate,
    expiryAction,
    flag,
    entityType,
    isActive,
    displayName,
    learnerName,
    reviewerName,
    startedAt,
    sessionState,
    progress,
    reviewerState,
    completedAt,
    score,
    rank,
    dueAt,
    comment,
    moduleName,
    moduleId,
    isLocked,
    updatedAt,
    isReviewed,
    resultType,
    formAction,
    submissionCount,
    reviewCount
  )
}
