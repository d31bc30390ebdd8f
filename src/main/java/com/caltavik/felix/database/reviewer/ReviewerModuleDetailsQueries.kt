/*
 * Declares the read queries for a reviewer's view of one entity and one learner: the entity's
 * settings at a given version, session metadata, a learner's submissions for a session, the
 * reviewer and learner summary, the learner's own progress, and learner and score data for a given
 * session. As with the dashboard queries, each has a mapper overload that hands every row's
 * columns to a caller function and an overload returning a named row type, all as SQLDelight Query
 * objects on a Transacter. Most mappers here tag their parameters with @ParameterName; those names
 * only document positions, since a lambda binds its arguments by order.
 */
package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.LearnerState
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN
import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enity.TargetRangeValue
import com.caltavik.felix.beans.enity.form.KeywordsToInclude
import com.caltavik.felix.beans.enity.form.WordsToAvoid
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction

interface ReviewerModuleDetailsQueries : Transacter {
    // Row mapper with too many columns for a fixed-arity function type.
    fun <T : Any> entityActivityDetails(
    entityId: String,
    entityVersion: Int,
    mapper: (
      @ParameterName("entityId") String,
      @ParameterName("name") String,
      @ParameterName("type") EntityType,
      @ParameterName("reviewerSettings") ReviewerSettings?,
      @ParameterName("allowLearnerApprove") Boolean?,
      @ParameterName("coachingSessionsType") CoachingSessionType?,
      @ParameterName("showOverallScoreToLearner") Boolean?,
      @ParameterName("dueDateType") DueDateType?,
      @ParameterName("dueDateValue") Long?,
      @ParameterName("ExpiryAction") ExpiryAction?,
      @ParameterName("Boolean") Boolean?,
      @ParameterName("transcriptionEnabled") Boolean?,
      @ParameterName("passingCutoff") PassingCutoff?,
      @ParameterName("maxScore") Int,
      @ParameterName("certificate") Certificate?,
      @ParameterName("completionCriteria") CompletionCriteria?,
      @ParameterName("desc") String?,
      @ParameterName("targetRangeLow") TargetRangeValue?,
      @ParameterName("targetRangeHigh") TargetRangeValue?,
      @ParameterName("targetLength") Int,
      @ParameterName("compareSubmissionLength") Boolean?,
      @ParameterName("compareSpeechPace") Boolean?,
      @ParameterName("enableToneAnalysis") Boolean?,
      @ParameterName("compareFillerWords") Boolean?,
      @ParameterName("keywordsToInclude") KeywordsToInclude?,
      @ParameterName("wordsToAvoid") WordsToAvoid?,
      @ParameterName("entityVersion") Int,
    ) -> T,
  ): Query<T>

    /**
     * Looks up settings by both entityId and entityVersion, so the caller must pass the version it
     * wants; in the mapper form only entityId, name, type, maxScore, targetLength and
     * entityVersion are non-null, and every other settings column can be null.
     */
    fun entityActivityDetails(entityId: String, entityVersion: Int):
      Query<EntityActivityDetails>

    /**
     * Keyed by entity, reviewer and learner, the learner being named userId here; no session
     * number is passed, so each row carries its own sessionNo and entityVersion, with
     * reviewerState non-null and the dates and sessionState nullable.
     */
    fun <T : Any> sessionMeta(
    entityId: String,
    reviewerId: String,
    userId: String,
    mapper: (
      @ParameterName("userId") String,
      @ParameterName("reviewerId") String,
      @ParameterName("entityId") String,
      @ParameterName("sessionNo") Int,
      @ParameterName("entityVersion") Int,
      @ParameterName("reviewerState") ReviewerState,
      @ParameterName("reviewedOn") Long?,
      @ParameterName("scheduledOn") Long?,
      @ParameterName("sessionState") SessionState?,
      @ParameterName("submittedOn") Long?,
    ) -> T,
  ): Query<T>

    /**
     * Overload with no mapper, returning SessionMeta rows.
     */
    fun sessionMeta(
    entityId: String,
    reviewerId: String,
    userId: String,
  ): Query<SessionMeta>

    /**
     * Needs the exact sessionNo and entityVersion along with entityId and userId. In each row id,
     * mediaId and parentId are non-null while type, title, mediaType, text and secondaryParentId
     * may be null; type and mediaType are both MediaType?, so a lambda that swaps them still
     * compiles.
     */
    fun <T : Any> lernerSubmissions(
    entityId: String,
    sessionNo: Int,
    entityVersion: Int,
    userId: String,
    mapper: (
      @ParameterName("id") String,
      @ParameterName("type") MediaType?,
      @ParameterName("title") String?,
      @ParameterName("mediaId") String,
      @ParameterName("mediaType") MediaType?,
      @ParameterName("parentId") String,
      @ParameterName("text") String?,
      @ParameterName("secondaryParentId") String?,
    ) -> T,
  ): Query<T>

    /**
     * Overload with no mapper, returning LernerSubmissions rows.
     */
    fun lernerSubmissions(
    entityId: String,
    sessionNo: Int,
    entityVersion: Int,
    userId: String,
  ): Query<LernerSubmissions>

    /**
     * Of this method's arguments only tracking_id is nullable, so null is accepted for it. The
     * mapper's parameter list matches the ReviewerLearnerSummary constructor exactly, which lets
     * ::ReviewerLearnerSummary be passed as the mapper.
     */
    fun <T : Any> reviewerLearnerSummary(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        tracking_id: Int?,
        mapper: (
            closedOn: Long?,
            lastCompletedSession: Int?,
            latestReviewerSession: Int,
            reviewType: ReviewType?,
            coachingLatestSession: Int,
            missionLatestSession: Int,
            reviewerIndex: Int,
            reviewerId: String,
            entityState: EntityState,
            reviewerState: ReviewerState?,
            reviewedOn: Long?,
            scheduledFrom: Long?,
            scheduledUntil: Long?,
            scheduledBy: String?,
            scheduledOn: Long?,
            learnerApproval: LearnerApproval?,
            score: Int?,
            reviewDuration: Long?,
            agenda: String?,
            lastCompletedSessionReviewedOn: Long?
        ) -> T
    ): Query<T>

    /**
     * Overload with no mapper, returning ReviewerLearnerSummary rows.
     */
    fun reviewerLearnerSummary(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        tracking_id: Int?
    ): Query<ReviewerLearnerSummary>

    /**
     * Here entityId and userId are nullable arguments while sessionNo is required; each row has a
     * non-null freeze flag, and its certificate, state, submittedOn and activityRecordId columns
     * can be null.
     */
    fun <T : Any> entityLearnerSummary(
    entityId: String?,
    userId: String?,
    sessionNo: Int,
    mapper: (
      @ParameterName("freeze") Boolean,
      @ParameterName("certificateAvailable") Boolean?,
      @ParameterName("certificateUrl") String?,
      @ParameterName("sessionState") SessionState?,
      @ParameterName("learnerState") LearnerState?,
      @ParameterName("submittedOn") Long?,
      @ParameterName("activityRecordId") String?,
    ) -> T,
  ): Query<T>

    /**
     * Overload with no mapper, returning EntityLearnerSummary rows.
     */
    fun entityLearnerSummary(
    entityId: String?,
    userId: String?,
    sessionNo: Int,
  ): Query<EntityLearnerSummary>

    /**
     * Keyed by entity, learner, session number, reviewer and entity version; each row carries a
     * non-null learnerId and learnerName plus nullable completionCriteria, coachingSessionsType,
     * score and maxScore.
     */
    fun <T : Any> submitReview(
    entityId: String,
    learnerId: String,
    sessionNo: Int,
    reviewerId: String,
    entityVersion: Int,
    mapper: (
      @ParameterName("learnerId") String,
      @ParameterName("learnerName") String,
      @ParameterName("completionCriteria") CompletionCriteria?,
      @ParameterName("coachingSessionsType") CoachingSessionType?,
      @ParameterName("score") Int?,
      @ParameterName("maxScore") Int?,
    ) -> T,
  ): Query<T>

    /**
     * Overload with no mapper, returning SubmitReview rows.
     */
    fun submitReview(
    entityId: String,
    learnerId: String,
    sessionNo: Int,
    reviewerId: String,
    entityVersion: Int,
  ): Query<SubmitReview>
}
