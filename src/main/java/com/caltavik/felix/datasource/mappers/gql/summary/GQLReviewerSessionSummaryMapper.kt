/*
 * Builds ReviewerSessionSummary rows from the mission attempts of each review, and
 * ReviewerLearnerState rows from the reviews themselves. toReviewerSessionSummary takes each
 * review's reviewer list and passes it through toDBO to the private builder. The builder uses the
 * reviewer whose identifiers match the session to fill in the assignment time. Attempts that are
 * not mission outcomes give null and are dropped.
 */
package com.caltavik.felix.datasource.mappers.gql.summary

import com.caltavik.felix.DEFAULT_NULL
import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.entity.ReviewerLearnerState
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary

private fun ReviewerSessionSummaryGQL.populateMissionRSSumm(
    reviewer: List<ListReviewQuery.Reviewer?>?
): ReviewerSessionSummary? {
    val missionOutcome = this.onMissionAttemptOutcome
    // Returns null unless the outcome is a mission attempt that has a reviewer session.
    val reviewerSession = missionOutcome?.reviewerSession ?: return null
    // assignedOn values of the reviewers matching this reviewer session
    val assignedOnList =
        reviewer?.filter {
            // A reviewer entry matches only when its reviewer id, entity id and current session
            // all equal the session's reviewerId, entityIdMission and sessionNo.
            reviewerSession.reviewerId == it?.rLRGQL?.reviewerId &&
                    reviewerSession.entityIdMission == it?.rLRGQL?.entityId && reviewerSession.sessionNo == it?.rLRGQL?.currentSession
        }?.map {
            it?.rLRGQL?.assignedOn
        }
    // The first match's assignedOn, read as an Int, becomes assignedAt as a Long; with no match or
    // no reviewer list it stays null.
    val assignedOn = assignedOnList?.firstOrNull() as Int?
    return reviewerSession.let {
        // Defaults apply when fields are missing: sessionNo and entityVersion become 0, reviewerId
        // becomes an empty string and reviewerState becomes UNKNOWN.
        ReviewerSessionSummary(
            userId = it.userId,
            entityId = it.entityIdMission,
            sessionNo = it.sessionNo ?: 0,
            entityVersion = it.entityVersion ?: 0,
            reviewerId = it.reviewerId ?: "",
            reviewerState = ReviewerState.fromState(
                it.reviewerState?.current?.rawValue
                    ?: "UNKNOWN"
            ),
            reviewedOn = it.reviewedOn?.getLong(),
            score = it.score,
            maxScore = it.maxScore,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            reviewDuration = it.reviewDuration?.getLong(),
            DEFAULT_NULL,
            null,
            null,
            assignedAt = assignedOn?.toLong(),
            DEFAULT_NULL
        )
    }
}

fun ReviewerSessionSummaryGQL.toDBO(reviewer: List<ListReviewQuery.Reviewer?>?): ReviewerSessionSummary? {
    return populateMissionRSSumm(reviewer)
}

/**
 * Gives one state per non-null review, each tagged with the given reviewerId; sessionNo is null
 * when the review is not a mission activity.
 */
fun List<ListReviewQuery.Review?>.toReviewerLearnerState(
    reviewerId: String
): List<ReviewerLearnerState> = filterNotNull().map {
    ReviewerLearnerState(
        reviewerId = reviewerId,
        learnerId = it.userId,
        entityId = it.moduleId,
        sessionNo = it.moduleActivity?.entitySummaryGQL?.onMissionActivity?.sessionNo,
        reviewConsiderationState = it.reviewConsiderationState?.name
    )
}

fun List<ListReviewQuery.Review?>.toReviewerSessionSummary(): List<ReviewerSessionSummary> {
    val summ = mutableListOf<ReviewerSessionSummary>()
    forEach { review ->
        val reviewer = review?.moduleActivity?.onMissionActivity?.missionOutcome?.reviewers
        review?.moduleActivity?.onMissionActivity?.missionAttemptsFilterNotNull()?.apply {
            val reviewerSessionSummary = mapNotNull {
                it.outcome?.reviewerSessionSummaryGQL?.toDBO(reviewer)
            }
            summ.addAll(reviewerSessionSummary)
        }
    }
    return summ
}
