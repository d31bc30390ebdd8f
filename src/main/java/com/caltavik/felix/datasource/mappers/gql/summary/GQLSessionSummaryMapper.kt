/*
 * Provides getLong, which the summary mappers use for timestamps of loose type, and builds
 * EntitySessionSummary rows from each review's mission attempts. toEntitySessionSummary skips null
 * reviews, attempts with no outcome fragment and non-mission outcomes, then calls the private
 * toDBO for the rest.
 */
package com.caltavik.felix.datasource.mappers.gql.summary

import com.caltavik.felix.DEFAULT_NULL
import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.database.entity.summary.EntitySessionSummary

/**
 * Accepts a Long, an Int or a numeric String: 42 gives 42L and "1700" gives 1700L, while "abc" or
 * a Double gives null.
 */
fun Any.getLong(): Long? {
    return when (this) {
        is Long -> {
            this as? Long
        }

        is String -> {
            this.toLongOrNull()
        }

        is Int -> {
            (this as? Int)?.toLong()
        }

        else -> null
    }
}

private fun EntitySessionSummaryGQL.toDBO(): EntitySessionSummary {
    // The reviewer mapper returns null for a non-mission outcome, but this one throws.
    // toEntitySessionSummary skips such attempts before calling it.
    val missionOutcome = this.onMissionAttemptOutcome
        ?: throw IllegalStateException("Received null in mission entity session summary outcome")
    // A missing percentage becomes 0F, and completionPercentage is always 0f; certificateUrl and
    // topSubmissionState are set to DEFAULT_NULL.
    val percentageScore = missionOutcome.percentage
    val completedOn = missionOutcome.completedOn?.getLong()
    val submittedOn = missionOutcome.submittedOn?.getLong()
    return EntitySessionSummary(
        entityId = this.entityId,
        userId = this.userId,
        sessionNo = missionOutcome.sessionNo,
        certificateAvailable = missionOutcome.certificateAvailable,
        certificateUrl = DEFAULT_NULL,
        deleted = missionOutcome.deleted ?: false,
        entityVersion = missionOutcome.entityVersion,
        freeze = missionOutcome.freeze,
        score = missionOutcome.score?.score,
        maxScore = missionOutcome.maxScore?.maxScore,
        percentage = percentageScore?.percentageScore?.toFloat() ?: 0F,
        completionPercentage = 0f,
        completedOn = completedOn,
        submittedOn = submittedOn,
        refUserNodeId = missionOutcome.refUserNodeId.nodeId,
        refUserNodeType = missionOutcome.refUserNodeType.type,
        sessionState = SessionState.fromState(missionOutcome.misionSessionState.rawValue),
        topSubmissionState = DEFAULT_NULL
    )
}

/**
 * Results keep review order, then attempt order within each review.
 */
fun List<ListReviewQuery.Review?>.toEntitySessionSummary(): List<EntitySessionSummary> {
    val entitySessionSummary = mutableListOf<EntitySessionSummary>()
    forEach { review ->
        review?.moduleActivity?.onMissionActivity?.missionAttemptsFilterNotNull()?.apply {
            val sessionSummary = mapNotNull {
                it.outcome?.entitySessionSummaryGQL
                    ?.takeIf { gql -> gql.onMissionAttemptOutcome != null }
                    ?.toDBO()
            }
            entitySessionSummary.addAll(sessionSummary)
        }
    }
    return entitySessionSummary
}
