/*
 * Turns paged coaching-session query results into a CoachingGqlResponse. Each of the three
 * query-specific mapCoachingSessions functions walks its edges, takes the shared
 * CoachingSessionData fragment and hands it to coachingSessionResponse, which builds one item
 * through the other mapper extensions (toDBO for users and entity metadata, plus the summary
 * builders). The reviewer query differs only in leaving out the learner record.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.coaching.LearnerSessionsQuery
import com.caltavik.felix.coaching.ReviewerSessionsQuery
import com.caltavik.felix.coaching.SelfReviewSessionsQuery
import com.caltavik.felix.coaching.dashboard.response.CoachingGqlResponse
import com.caltavik.felix.coaching.dashboard.response.CoachingSessionResponse
import com.caltavik.felix.coaching.fragment.CoachingSessionData
import com.caltavik.felix.database.entity.EntityLearner

/**
 * Builds one response item. meta supplies only the versioned entity data, while the static entity
 * data is read from this fragment's own entityMeta, so callers pass that same entityMeta to keep
 * both from one source.
 */
private fun CoachingSessionData.coachingSessionResponse(
    meta: CoachingSessionData.EntityMeta,
    userId: Long,
    withLearner: Boolean = true,
): CoachingSessionResponse {
    // reviewerMeta, learnerMeta and entityMeta must all be present; a null one throws
    // NullPointerException and aborts mapping of the whole page.
    val reviewerUser = reviewerMeta!!.coachingUser.toDBO()
    val learnerUser = learnerMeta!!.coachingUser.toDBO()
    val entityStatic = entityMeta!!.coachingEntityMeta.toDBO()
    val entityVersionData = meta.coachingEntityMeta.toVersionDBO()
    val entitySummary = this.toEntitySummary(learnerUser.id)
    // With no currentSessionDetails, both current-session summaries are null; assignedOn, when
    // set, is widened to Long for the reviewer summaries.
    val entitySessionSummary = currentSessionDetails?.sessionDetails?.toEntitySessionSummary()
    val reviewerSummary = this.toReviewerSummary(learnerUser.id, reviewerUser.id)
    val reviewerSessionSummary =
        currentSessionDetails?.sessionDetails?.toReviewerSessionSummary(assignedOn?.toLong())
    val lastCompletedSessionSummary =
        lastCompletedSessionDetails?.sessionDetails?.toReviewerSessionSummary(assignedOn?.toLong())
    val rlr = toRLR(learnerUser.id, reviewerUser.id, userId)
    val entityLearner: EntityLearner? = if (withLearner) this.entityLearner(learnerUser.id, userId) else null
    return CoachingSessionResponse(
        entityLearner,
        entityStatic,
        entityVersionData,
        entitySummary,
        entitySessionSummary,
        reviewerSessionSummary,
        lastCompletedSessionSummary,
        reviewerSummary,
        rlr,
        learnerUser,
        reviewerUser
    )
}

fun ReviewerSessionsQuery.FetchReviewerSession.mapCoachingSessions(ownerId: Long): CoachingGqlResponse =
    CoachingGqlResponse(
        edges?.mapNotNull { node ->
            node.node?.coachingSessionData?.let { coachingSessionData ->
                val entityMeta = coachingSessionData.entityMeta!!
                // The reviewer listing passes withLearner = false, so its items carry a null
                // entityLearner.
                coachingSessionData.coachingSessionResponse(entityMeta, ownerId, withLearner = false)
            }
        } ?: emptyList(),
        cursor = pageInfo.endCursor ?: "",
        hasMore = pageInfo.hasNextPage ?: false,
        numTotalObjects = totalSessionCount ?: 0
    )

fun SelfReviewSessionsQuery.FetchSelfReviewSession.mapCoachingSessions(ownerId: Long): CoachingGqlResponse =
    CoachingGqlResponse(
        edges?.mapNotNull { node ->
            node.node?.coachingSessionData?.let { coachingSessionData ->
                val entityMeta = coachingSessionData.entityMeta!!
                coachingSessionData.coachingSessionResponse(entityMeta, ownerId)
            }
        } ?: emptyList(),
        cursor = pageInfo.endCursor ?: "",
        hasMore = pageInfo.hasNextPage ?: false,
        numTotalObjects = totalSessionCount ?: 0
    )


fun LearnerSessionsQuery.FetchLearnerSession.mapCoachingSessions(ownerId: Long): CoachingGqlResponse =
    CoachingGqlResponse(
        edges?.mapNotNull { node ->
            node.node?.coachingSessionData?.let { coachingSessionData ->
                val entityMeta = coachingSessionData.entityMeta!!
                coachingSessionData.coachingSessionResponse(entityMeta, ownerId)
            }
        } ?: emptyList(),
        cursor = pageInfo.endCursor ?: "",
        hasMore = pageInfo.hasNextPage ?: false,
        numTotalObjects = totalSessionCount ?: 0
    )
