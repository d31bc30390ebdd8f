/*
 * Builds a CoachingSessions value from 34 already-decoded fields by passing each one straight to
 * the constructor in the same order. Its invoke has the same parameter types, in the same order,
 * as the mapper that CoachingSessionsCursorMapper takes, so a reference to it can be supplied as
 * that mapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.reviewer.CoachingSessions

/**
 * Unlike the other factories here, this object does not implement a numbered function interface.
 * It is called through its operator invoke, for example as CoachingSessionsRowFactory(...) or
 * through CoachingSessionsRowFactory::invoke.
 */
internal object CoachingSessionsRowFactory {

  /**
   * Arguments are matched by position, not by name. The cursor mapper's formSubmissionId and
   * isResultVisible arrive here as formActionId and keepFormsPrivate, and they are stored in those
   * constructor slots unchanged.
   */
  operator fun invoke(
    id: Int?,
    learnerId: String,
    reviewerId_: String,
    entityId: String,
    entity_version: Int,
    progress: Int?,
    entityState: EntityState?,
    relationship_version: Int,
    relationshipState: RelationshipState?,
    last_modified: Long?,
    score: Int?,
    num_attempts: Int?,
    profilePicUrl: String,
    displayName: String,
    last_name: String?,
    name: String?,
    entityName: String,
    reviewerSettings: ReviewerSettings?,
    coachingSessionsType: CoachingSessionType?,
    type: EntityType,
    due_date: Long?,
    total_count: Int?,
    pending_count: Int?,
    start_time: Long?,
    end_time: Long?,
    completed_at :Long?,
    reviewerState: ReviewerState?,
    playableId: String,
    completionCriteria: CompletionCriteria?,
    is_mandatory: Boolean?,
    formActionId: Long?,
    formAction: ReviewerState?,
    keepFormsPrivate: Boolean?,
    rank: Long
  ): CoachingSessions = CoachingSessions(
      id,
      learnerId,
      reviewerId_,
      entityId,
      entity_version,
      progress,
      entityState,
      relationship_version,
      relationshipState,
      last_modified,
      score,
      num_attempts,
      profilePicUrl,
    displayName,
    last_name,
      name,
      entityName,
     reviewerSettings,
    coachingSessionsType,
     type,
     due_date,
     total_count,
     pending_count,
    start_time,
    end_time,
    completed_at,
     reviewerState,
    playableId,
     completionCriteria,
     is_mandatory,
    formActionId,
     formAction,
     keepFormsPrivate,
      rank
  )
}
