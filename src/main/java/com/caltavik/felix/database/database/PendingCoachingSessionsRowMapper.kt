/*
 * Builds a FeedbackSession from the 36 already-decoded values of a pending coaching session row,
 * handing each straight to the constructor in declaration order. Its invoke has the same parameter
 * list as the lambda PendingCoachingSessionsCursorMapper expects, so a reference to it can fill
 * that role.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession

/**
 * Holds no state, so the single instance can be reused for every row.
 */
object PendingCoachingSessionsRowMapper
{
  // Nothing is converted or validated here; non-null parameters rely on the cursor mapper having
  // already rejected nulls. Because arguments are forwarded by position, swapping two same-typed
  // ones such as startTime and completionTime would still compile.
  operator fun invoke(
    id: Int?,
    learnerId: String,
    reviewerId_: String,
    entityId: String,
    version: Int?,
    sequence: Int,
    entityState: EntityState?,
    relationshipState: RelationshipState?,
    createdAt: Long?,
    attempts: Int?,
    priority: Int?,
    dueAt: Long?,
    updatedAt: Long?,
    score: Int?,
    profilePicUrl: String,
    displayName: String,
    level: Int,
    entityName: String,
    reviewerSettings: ReviewerSettings?,
    coachingSessionsType: CoachingSessionType?,
    type: EntityType,
    startTime: Long?,
    duration: Int?,
    rating: Int?,
    completionTime: Long?,
    scheduledTime: Long?,
    expiryTime: Long?,
    latestReviewerState: ReviewerState?,
    reviewFormResponseData: String?,
    playableId: String,
    completionCriteria: CompletionCriteria?,
    isCompleted: Boolean?,
    lastSeen: Long?,
    formState: ReviewerState?,
    isReviewed: Boolean?,
    modifiedAt: Long
  ): FeedbackSession = FeedbackSession(
    id,
    learnerId,
    reviewerId_,
    entityId,
    version,
    sequence,
    entityState,
    relationshipState,
    createdAt,
    attempts,
    priority,
    dueAt,
    updatedAt,
    score,
    profilePicUrl,
    displayName,
    level,
    entityName,
    reviewerSettings,
    coachingSessionsType,
    type,
    startTime,
    duration,
    rating,
    completionTime,
    scheduledTime,
    expiryTime,
    latestReviewerState,
    reviewFormResponseData,
    playableId,
    completionCriteria,
    isCompleted,
    lastSeen,
    formState,
    isReviewed,
    modifiedAt
  )
}
