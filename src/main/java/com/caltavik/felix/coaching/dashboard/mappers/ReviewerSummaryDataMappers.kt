/*
 * Extension functions that turn coaching session data into database records: learner rows, entity
 * and reviewer summaries, per-session summaries and reviewer–learner relationships. Each function
 * reads `CoachingSessionData` or `SessionDetails` and builds one record, with no shared state and
 * no required call order. Fields marked with `!!` must be present, or the call throws a
 * NullPointerException. Other missing values are given defaults such as 0 or null. The two
 * per-session mappers return null instead of a record when the session number is not positive.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.coaching.fragment.CoachingSessionData
import com.caltavik.felix.coaching.fragment.SessionDetails
import com.caltavik.felix.database.entity.EntityLearner
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.database.entity.summary.EntitySessionSummary
import com.caltavik.felix.database.entity.summary.EntitySummary
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.database.entity.summary.ReviewerSummary
import com.caltavik.felix.utils.nullIfZero

/**
 * Builds a learner row that needs the entity meta id and its meta. A missing
 * `currentEntityVersion` or `assignedOn` becomes 0, and a missing `entityState` becomes ADDED.
 */
fun CoachingSessionData.entityLearner(learnerId: String, userId: Long) =
    EntityLearner(
        entityMeta?.coachingEntityMeta?.id!!,
        learnerId,
        entityMeta!!.coachingEntityMeta!!.currentEntityVersion ?: 0,
        assignedOn?.toLong() ?: 0,
        0,
        null,
        entityState?.let { EntityState.from(it) } ?: EntityState.ADDED,
        SessionState.fromState(
            currentSessionDetails?.sessionDetails?.sessionState ?: ""
        )
    )

/**
 * Throws unless entity meta, session entity version, session number, session score and entity
 * state are all present. The session score fills two fields; only the first of them is asserted
 * non-null.
 */
fun CoachingSessionData.toEntitySummary(learnerId: String) =
    EntitySummary(
        learnerId,
        entityMeta!!.coachingEntityMeta!!.id,
        currentSessionDetails?.sessionDetails?.entityVersion!!,
        currentSessionDetails?.sessionDetails?.sessionNo!!,
        false,
        0,
        currentSessionDetails!!.sessionDetails?.sessionScore!!,
        currentSessionDetails!!.sessionDetails?.sessionScore,
        EntityState.from(entityState!!)
    )

/**
 * Returns null for session numbers of 0 or below, so sessions that have not started produce no
 * row. For example, sessionNo 0 gives null and 3 gives a summary. It throws if `sessionNo`,
 * `reviewMeta`, `entityVersion` or `sessionState` is null. Percentages are set to 0 and the
 * submission fields to null.
 */
fun SessionDetails.toEntitySessionSummary(): EntitySessionSummary? {
    return if (sessionNo!! > 0) EntitySessionSummary(
        reviewMeta!!.entityId,
        reviewMeta!!.learnerId,
        sessionNo,
        certificateAchieved,
        "",
        false,
        entityVersion!!,
        freeze ?: false,
        sessionScore,
        sessionMaxScore,
        percentage = 0f, completionPercentage = 0f, completedOn = null, submittedOn = null,
        refUserNodeId = null, refUserNodeType = null, topSubmissionState = null,
        sessionState = SessionState.fromState(sessionState!!)
    ) else null
}

/**
 * Always marks the relationship ASSOCIATED with review type NONE, and a missing reviewer index
 * becomes 0. Entity meta and its type are required, and the last completed and current session
 * numbers go through `nullIfZero`.
 */
fun CoachingSessionData.toRLR(
    learnerId: String,
    reviewerId: String,
    userId: Long
) =
    ReviewerLearnerRelationship(
        learnerId,
        reviewerId,
        entityMeta?.coachingEntityMeta?.id!!,
        reviewerIndex ?: 0,
        RelationshipState.ASSOCIATED,
        entityState?.let { EntityState.from(it) },
        closedOn?.toLong(),
        lastCompletedSessionDetails?.sessionDetails?.sessionNo?.nullIfZero(),
        currentSessionDetails?.sessionDetails?.sessionNo?.nullIfZero(),
        assignedOn?.toLong(),
        entityMeta!!.coachingEntityMeta!!.currentEntityVersion,
        closingCriteriaSessionCount,
        currentSessionDetails?.sessionDetails?.reviewedAt?.toLong(),
        userId,
        EntityType.from(entityMeta!!.coachingEntityMeta!!.type),
        reviewType = ReviewType.NONE,
        lastActivityOn = lastActivityOn?.toLong()
    )

/**
 * Like the entity session mapper, this gives null for session numbers of 0 or below. Learner,
 * entity and reviewer ids from `reviewMeta` must be present. The `timestamp` argument is
 * multiplied by 1000, so 1700 becomes 1,700,000 and null becomes 0.
 */
fun SessionDetails.toReviewerSessionSummary(timestamp: Long?): ReviewerSessionSummary? {
    return if (sessionNo!! > 0) ReviewerSessionSummary(
        reviewMeta!!.learnerId!!,
        reviewMeta!!.entityId!!,
        sessionNo!!,
        entityVersion!!,
        reviewMeta!!.reviewerId!!,
        ReviewerState.fromState(sessionState!!),
        reviewedAt?.toLong()?.nullIfZero(),
        sessionScore,
        sessionMaxScore,
        scheduledFrom?.toLong()?.nullIfZero(),
        scheduledUntil?.toLong()?.nullIfZero(),
        scheduledUntil?.toLong()?.nullIfZero(),
        remediations?.map {
            // Each remediation must carry an entity id or the mapping throws. A missing type
            // becomes 0.
            Remediation(it?.entityId!!, it!!.seriesId ?: "", it.mtEntityType ?: 0, null)
        }, reviewDuration?.toLong(), learnerApproval?.let {
            // A learner approval without a timestamp is stored with timestamp 0.
            LearnerApproval(
                it.approved,
                it.comment,
                it.timestamp?.toLong() ?: 0
            )
        },
        agenda,
        0,
        (timestamp ?: 0L) * 1000,
        scheduledBy
    ) else null
}

/**
 * Throws if the session number, entity version, entity state, closing session count or reviewer
 * index is missing. The closed time and the last completed session may be null.
 */
fun CoachingSessionData.toReviewerSummary(learnerId: String, reviewerId: String) =
    ReviewerSummary(
        learnerId,
        entityMeta!!.coachingEntityMeta!!.id,
        reviewerId,
        currentSessionDetails?.sessionDetails?.sessionNo!!,
        currentSessionDetails!!.sessionDetails?.entityVersion!!,
        EntityState.from(entityState!!),
        closingCriteriaSessionCount!!,
        closedOn?.toLong(),
        lastCompletedSessionDetails?.sessionDetails?.sessionNo,
        reviewerIndex!!
    )
