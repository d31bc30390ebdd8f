/*
 * Extension helpers on reviewer summaries. clone rebuilds a session summary positionally,
 * replacing agenda and reviewDuration only when non-null arguments are given; mapLatestSession
 * swaps in a latest session number through the data-class copy.
 */
package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary

fun ReviewerSessionSummary.clone(agenda: String? = null, reviewDuration: Long?) =
    ReviewerSessionSummary(
        userId,
        entityId,
        sessionNo,
        entityVersion,
        reviewerId,
        reviewerState,
        reviewedOn,
        score,
        maxScore,
        scheduledFrom,
        scheduledOn,
        scheduledUntil,
        remediations,
        reviewDuration ?: this.reviewDuration,
        learnerApproval,
        agenda ?: this.agenda,
        lastActivityAt,
        assignedAt,
        scheduledBy
    )

fun ReviewerLearnerSummary.hasOlderSubmissions(): Boolean {
    // A null lastCompletedSession counts as 0, so only a value above zero (for example 1) gives
    // true.
    return (lastCompletedSession?.toInt() ?: 0) > 0
}

fun ReviewerLearnerSummary.mapLatestSession(latestSessionNo: Int?): ReviewerLearnerSummary {
    val latestSession = latestSessionNo ?: missionLatestSession

    return copy(missionLatestSession = latestSession)
}
