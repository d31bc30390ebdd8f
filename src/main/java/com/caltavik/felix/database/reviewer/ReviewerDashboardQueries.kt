/*
 * Declares the read queries behind a reviewer's dashboard: earlier sessions of one learner on one
 * entity, coaching sessions, pending and closed mission sessions, and the modules and learners of
 * given entity types. Each query has two overloads: one takes a mapper that turns every result
 * row's columns, in the listed order and nullability, into a caller-chosen type T, and one returns
 * each row as a named row type. Results are SQLDelight Query objects, so rows are read only when
 * the caller executes the query, and the interface extends Transacter so several calls can share
 * one transaction.
 */
package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.SessionState

interface ReviewerDashboardQueries : Transacter {
    /**
     * No reviewer is passed in, so each row carries its own reviewerId and reviewerName;
     * sessionNo, entityVersion and reviewerState are always non-null, while score, maxScore,
     * reviewedOn and learnerApproval can be null, so the mapper must handle a session with no
     * score yet.
     */
    fun <T : Any> olderSessions(
    learnerId: String,
    entityId: String,
    mapper: (
      learnerId: String,
      entityId: String,
      reviewerId: String,
      reviewerName: String,
      email: String?,
      username: String?,
      score: Int?,
      maxScore: Int?,
      sessionNo: Int,
      entityVersion: Int,
      reviewerState: ReviewerState,
      reviewedOn: Long?,
      learnerApproval: LearnerApproval?
    ) -> T
  ): Query<T>

    /**
     * Overload with no mapper: each row comes back as an OlderSessions value.
     */
    fun olderSessions(learnerId: String, entityId: String): Query<OlderSessions>

    // Row mappers with too many columns for a fixed-arity function type use FunctionN.
    fun <T : Any> coachingSessions(
    coachingTypes: Collection<EntityType>,
    reviewerId: String,
    competencyIds: Collection<String>,
    filterCompetency: Long,
    coachingIds: Collection<String>,
    filterCoaching: Long,
    userIds: Collection<String>,
    filterUsers: Long,
    mapper: (
      currentSession: Int?,
      learnerId: String,
      reviewerId: String,
      entityId: String,
      lastPublishedVersion: Int,
      entityVersion: Int?,
      entityState: EntityState?,
      reviewerIndex: Int,
      state: RelationshipState?,
      closedOn: Long?,
      closingCriteriaSessionCount: Int?,
      lastCompletedSession: Int?,
      profilePicUrl: String,
      displayName: String,
      email: String?,
      username: String?,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionsType: CoachingSessionType?,
      type: EntityType,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionScore: Int?,
      lastCompletedSessionMaxScore: Int?,
      scheduledOn: Long?,
      scheduledFrom: Long?,
      scheduledUntil: Long?,
      reviewerState: ReviewerState?,
      playableId: String,
      completionCriteria: CompletionCriteria?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      formAction: ReviewerState?,
      isDirty: Boolean?,
      completedSessions: Long
    ) -> T
  ): Query<T>

    /**
     * Each collection argument comes with a Long flag argument (competencyIds with
     * filterCompetency, coachingIds with filterCoaching, userIds with filterUsers), and none has a
     * default, so every pair must be supplied even when the collection is empty. Rows come back as
     * CoachingSessions; in the mapper form completedSessions is a non-null Long while the
     * last-completed-session score and date columns are nullable.
     */
    fun coachingSessions(
    coachingTypes: Collection<EntityType>,
    reviewerId: String,
    competencyIds: Collection<String>,
    filterCompetency: Long,
    coachingIds: Collection<String>,
    filterCoaching: Long,
    userIds: Collection<String>,
    filterUsers: Long,
  ): Query<CoachingSessions>

    /**
     * Takes three collection-and-flag pairs: entityIds with filterEntity, userIds with
     * filterUsers, and reviewConsiderationStateList with filterReviewConsiderationState, whose
     * states are plain Strings both as arguments and in the row. The mapper's parameters bind by
     * position, so a lambda must list them in exactly this order; score, maxScore, offlineScore
     * and offlineMaxScore are all Int?, so a lambda that misorders them still compiles.
     */
    fun <T : Any> pendingMissionSession(
    reviewerId: String,
    entityIds: Collection<String>,
    filterEntity: Long,
    userIds: Collection<String>,
    filterUsers: Long,
    reviewConsiderationStateList: Collection<String>,
    filterReviewConsiderationState: Long,
    mapper: (
      learnerId: String,
      reviewerId: String,
      entityId: String,
      entityVersion: Int,
      entityState: EntityState?,
      currentSession: Int?,
      lastCompletedSession: Int?,
      reviewType: ReviewType?,
      entityName: String,
      reviewerDueDateType: DueDateType?,
      reviewerDueDateValue: Long?,
      reviewerDueDateExpiryAction: ExpiryAction?,
      reviewerDueDateEnabled: Boolean?,
      entityType: EntityType,
      freeze: Boolean,
      displayName: String,
      email: String?,
      username: String?,
      submittedOn: Long?,
      sessionState: SessionState?,
      reviewConsiderationState: String?,
      reviewerState: ReviewerState?,
      reviewedOn: Long?,
      score: Int?,
      maxScore: Int?,
      contentParts: Long?,
      thumbPath: String?,
      thumb: String?,
      docThumbUrl: String?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      isDirty: Boolean?,
      resultType: ResultType?,
      formAction: ReviewerState?,
      offlineScore: Int?,
      offlineMaxScore: Int?
    ) -> T
  ): Query<T>

    /**
     * Overload with no mapper: rows come back as PendingMissionSession.
     */
    fun pendingMissionSession(
    reviewerId: String,
    entityIds: Collection<String>,
    filterEntity: Long,
    userIds: Collection<String>,
    filterUsers: Long,
    reviewConsiderationStateList: Collection<String>,
    filterReviewConsiderationState: Long,
  ): Query<PendingMissionSession>

    /**
     * Differs from pendingMissionSession by taking no review-consideration filter and in its row:
     * the version appears twice, entitySummaryEntityVersion as a non-null Int and entityVersion as
     * a nullable Int, where the pending row has one non-null entityVersion and a
     * reviewConsiderationState column instead.
     */
    fun <T : Any> closedMissionSession(
    reviewerId: String,
    entityIds: Collection<String>,
    filterEntity: Long,
    userIds: Collection<String>,
    filterUsers: Long,
    mapper: (
      learnerId: String,
      reviewerId: String,
      entityId: String,
      entitySummaryEntityVersion: Int,
      entityState: EntityState?,
      currentSession: Int?,
      lastCompletedSession: Int?,
      reviewType: ReviewType?,
      entityName: String,
      reviewerDueDateType: DueDateType?,
      reviewerDueDateValue: Long?,
      reviewerDueDateExpiryAction: ExpiryAction?,
      reviewerDueDateEnabled: Boolean?,
      entityType: EntityType,
      freeze: Boolean,
      displayName: String,
      email: String?,
      username: String?,
      submittedOn: Long?,
      sessionState: SessionState?,
      entityVersion: Int?,
      reviewerState: ReviewerState?,
      reviewedOn: Long?,
      score: Int?,
      maxScore: Int?,
      contentParts: Long?,
      thumbPath: String?,
      thumb: String?,
      docThumbUrl: String?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      isDirty: Boolean?,
      resultType: ResultType?,
      formAction: ReviewerState?,
      offlineScore: Int?,
      offlineMaxScore: Int?
    ) -> T
  ): Query<T>

    /**
     * Overload with no mapper: rows come back as ClosedMissionSession.
     */
    fun closedMissionSession(
    reviewerId: String,
    entityIds: Collection<String>,
    filterEntity: Long,
    userIds: Collection<String>,
    filterUsers: Long,
  ): Query<ClosedMissionSession>

    /**
     * Takes a reviewer id and a collection of entity types; each row holds an entity's id, name
     * and EntityType, all non-null.
     */
    fun <T : Any> moduleSummaryByType(
    reviewerId: String,
    type: Collection<EntityType>,
    mapper: (
      entityId: String,
      name: String,
      type: EntityType
    ) -> T
  ): Query<T>

    /**
     * Overload with no mapper, returning ModuleSummaryByType rows.
     */
    fun moduleSummaryByType(reviewerId: String, type: Collection<EntityType>):
      Query<ModuleSummaryByType>

    /**
     * Each row is a learner with non-null id, displayName and state and nullable email and
     * username; state arrives as a raw String rather than one of the state enums used by the other
     * queries, so callers compare it as text.
     */
    fun <T : Any> learnersByModuleType(
    reviewerId: String,
    type: Collection<EntityType>,
    mapper: (
      id: String,
      email: String?,
      username: String?,
      displayName: String,
      state: String
    ) -> T
  ): Query<T>

    /**
     * Overload with no mapper, returning LearnersByModuleType rows.
     */
    fun learnersByModuleType(reviewerId: String, type: Collection<EntityType>):
      Query<LearnersByModuleType>
}
