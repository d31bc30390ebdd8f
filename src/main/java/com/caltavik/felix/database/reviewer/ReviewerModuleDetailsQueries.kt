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

/**
 * For a FunctionN mapper, invoke receives the columns as one vararg array in column order. Their
 * types are not checked at compile time, so a wrong cast fails only at runtime.
 */
interface ReviewerModuleDetailsQueries : Transacter {
    // Row mapper with too many columns for a fixed-arity function type.
    fun <T : Any> entityActivityDetails(
        entityId: String,
        session: Int,
        mapper: FunctionN<T>
    ): Query<T>

    fun entityActivityDetails(entityId: String, session: Int): Query<EntityActivityDetails>

    /**
     * Only learner_id, entity_id and entity_type are non-null. held_on, tracking_id and every
     * state and time column can arrive as null.
     */
    fun <T : Any> sessionMeta(
        reviewerId: String,
        learnerId: String,
        entity_id: String,
        mapper: (
            learner_id: String,
            entity_id: String,
            entity_type: String,
            held_on: Int?,
            tracking_id: Int?,
            reviewer_state: ReviewerState?,
            reviewer_time: Long?,
            review_time: Long?,
            learner_state: SessionState?,
            learner_time: Long?
        ) -> T
    ): Query<T>

    fun sessionMeta(
        reviewerId: String,
        learnerId: String,
        entity_id: String
    ): Query<SessionMeta>

    /**
     * Rows are selected by learner, session, reviewerIndex and entity together. All eight mapped
     * columns are non-null.
     */
    fun <T : Any> lernerSubmissions(
        learnerId: String,
        session: Int,
        reviewerIndex: Int,
        entityId: String,
        mapper: (
            URL: String,
            type: MediaType,
            name: String,
            text: String,
            sm_type: MediaType,
            sm_url: String,
            transcoding_status: String,
            title: String
        ) -> T
    ): Query<T>

    fun lernerSubmissions(
        learnerId: String,
        session: Int,
        reviewerIndex: Int,
        entityId: String
    ): Query<LernerSubmissions>

    /**
     * tracking_id may be null here, while entityLearnerSummary requires it. This mapper's
     * parameter list must stay aligned with the ReviewerLearnerSummary constructor.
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

    fun reviewerLearnerSummary(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        tracking_id: Int?
    ): Query<ReviewerLearnerSummary>

    fun <T : Any> entityLearnerSummary(
        entityId: String,
        learnerId: String,
        tracking_id: Int,
        mapper: (
            MANDATORY: Boolean?,
            GRADED: Boolean?,
            AGENDA: String?,
            learner_state: SessionState?,
            reviewer_state: LearnerState?,
            scheduled_from: Long?,
            reviewer_id: String?
        ) -> T
    ): Query<T>

    fun entityLearnerSummary(
        entityId: String,
        learnerId: String,
        tracking_id: Int
    ): Query<EntityLearnerSummary>

    /**
     * Rows are filtered by reviewerSession as well as trackingId. Every mapped column is non-null,
     * and held_on and mandatory arrive as Int.
     */
    fun <T : Any> submitReview(
        reviewerId: String,
        learnerId: String,
        trackingId: Int,
        entityId: String,
        reviewerSession: Int,
        mapper: (id: String, title: String, review_submitted: CompletionCriteria, session_type: CoachingSessionType, held_on: Int, mandatory: Int) -> T
    ): Query<T>

    fun submitReview(
        reviewerId: String,
        learnerId: String,
        trackingId: Int,
        entityId: String,
        reviewerSession: Int
    ): Query<SubmitReview>
}
